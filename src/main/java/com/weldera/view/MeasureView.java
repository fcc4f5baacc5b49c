/*
 * Draws measurement overlays into an off-screen ARGB bitmap that onDraw copies onto the view: line
 * segments, three-point angles, polygons, T-shaped marks, three-point circles, parallel guides and
 * a tick ruler. Most interactive draw methods clear that bitmap, replay every committed shape
 * through canvas_list, then draw the shape being edited, with the selected point's crosshair in
 * red and the others in orange. The live shape is left in fields (first_x and the rest, list_duo,
 * data_duos, data_T, data_Ts, data_Circle), which save(s) later copies into the replay lists, so a
 * draw call for a kind must come before save for that kind. delete_lists empties all of this
 * state, while clearDraw only wipes pixels.
 */
package com.weldera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.weldera.util.MeasureFuns;

import java.util.ArrayList;
import java.util.List;

public class MeasureView extends View {
    /**
     * Shared paint reused by most draw methods; each sets its color before drawing, and
     * canvas_list and save(4) also set STROKE, so its state on entry is whatever the last caller
     * left.
     */
    public Paint p;
    /**
     * mBitmap is the off-screen layer every draw method writes into; bb is the image drawB copies
     * at the origin when it is given no bitmap.
     */
    public Bitmap mBitmap, bb = null;
    /**
     * canv targets mBitmap, so drawing through it changes nothing on screen until invalidate makes
     * onDraw copy the bitmap.
     */
    public Canvas canv;//画布
    public Matrix ma;

    /**
     * width and height fix the bitmap size for the life of the view; anything drawn outside that
     * range is clipped by the canvas.
     */
    public MeasureView(Context context, int width, int height) {
        super(context);
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);//创建指定宽高的位图
        p = new Paint();
        ma = new Matrix();//设置矩阵 对图片进行放大等倍数
        p.setColor(Color.rgb(255, 165, 0));//画笔颜色 橙色
        p.setAntiAlias(true);//抗锯齿
        ma.postScale(1, 1);//倍数

        // Supplies the geometry that drawTtype and drawCircle need once three points are placed.
        mfun = new MeasureFuns();//算法函数

        T_XY0 = new float[2];
        circle_XY = new float[3];
        canv = new Canvas(mBitmap);//布置画布
    }

    /**
     * Copies the whole layer at the origin with no paint, so the view shows exactly what the other
     * methods left in mBitmap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    /**
     * CLEAR mode sets every pixel of the bitmap to transparent; the saved shape lists are
     * untouched, so the next draw method that calls canvas_list brings them back.
     */
    public void clearDraw() {
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canv.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        invalidate();//刷新界面
    }

    /**
     * Empties both sets of lists: the working ones that save redraws from and the replay ones that
     * canvas_list reads, so nothing committed returns on the next redraw. The bitmap itself is not
     * cleared here.
     */
    public void delete_lists() {
        list.clear();
        list_angle.clear();
        list_T.clear();
        list_TS.clear();
        list_Circle.clear();
        list_duo.clear();
        list_duos.clear();

        linelist.clear();
        anglelist.clear();
        list_duoSS.clear();

        duoslist.clear();
        Tlist.clear();
        TSlist.clear();
        Circlelist.clear();


        data = null;
        data_angle = null;
        data_T = null;
        data_Ts = null;
        data_Circle = null;
        data_duo = null;
        data_duos = null;

        // drawTtype assigns T_XY0 from mfun before it reads it, and inside drawCircle the
        // parameter circle_XY hides this field.
        T_XY0 = null;
        circle_XY = null;

        // Zero is the value save treats as a point not yet placed, so resetting to 0 stops a later
        // save(0) or save(1) from committing stale points.
        first_x = 0;
        first_y = 0;
        second_x = 0;
        second_y = 0;
        firsts_x = 0;
        firsts_y = 0;
        seconds_x = 0;
        seconds_y = 0;
        third_x = 0;
        third_y = 0;

        x = 0;
        y = 0;

        last_x = 0;
        last_y = 0;
    }

    /**
     * Commits the shape last drawn for kind s: 0 line, 1 angle, 2 polygon, 3 T mark, 4 circle;
     * other values do nothing. Each case appends the live record to a working list, redraws that
     * whole list in red with blue 20-px crosshairs, then adds the record to the list that
     * canvas_list replays. There is no invalidate call, so the result shows on the next redraw.
     */
    public void save(int s) {
        Paint red = new Paint();
        red.setColor(Color.RED);// 设置红色
        red.setAntiAlias(true);//抗锯齿

        Paint blue = new Paint();// 设置画点线的画笔
        blue.setColor(Color.BLUE);// 设置蓝色
        blue.setAntiAlias(true);//抗锯齿

        switch (s) {
            case 0:
                // A coordinate of exactly 0 counts as unset, so a point on the left or top edge is
                // never saved. Example: first point (0,120) and second (300,400) make this false,
                // and nothing is added.
                if (first_x != 0 && first_y != 0 && second_x != 0 && second_y != 0) {
                    data = new float[]{first_x, first_y, second_x, second_y};
                    list.add(data);
                    // After this loop data holds the last element of list, which is the record
                    // just added, so linelist receives the new segment.
                    for (int i = 0; i < list.size(); i++) {
                        data = list.get(i);
                        canv.drawLine(data[0], data[1], data[2], data[3], red);
                        canv.drawLine(data[0] - 20, data[1], data[0] + 20, data[1], blue);
                        canv.drawLine(data[0], data[1] - 20, data[0], data[1] + 20, blue);

                        canv.drawLine(data[2] - 20, data[3], data[2] + 20, data[3], blue);
                        canv.drawLine(data[2], data[3] - 20, data[2], data[3] + 20, blue);
                    }
                    linelist.add(data);
                }
                break;

            case 1:
                // Same zero test on all six values; the second point is the vertex, drawn as the
                // shared end of both red arms.
                if (firsts_x != 0 && firsts_y != 0 && seconds_x != 0 && seconds_y != 0 && third_x != 0 && third_y != 0) {
                    data_angle = new float[]{firsts_x, firsts_y, seconds_x, seconds_y, third_x, third_y};
                    list_angle.add(data_angle);
                    for (int i = 0; i < list_angle.size(); i++) {
                        data_angle = list_angle.get(i);
                        canv.drawLine(data_angle[0], data_angle[1], data_angle[2], data_angle[3], red);
                        canv.drawLine(data_angle[2], data_angle[3], data_angle[4], data_angle[5], red);
                        canv.drawLine(data_angle[0] - 20, data_angle[1], data_angle[0] + 20, data_angle[1], blue);
                        canv.drawLine(data_angle[0], data_angle[1] - 20, data_angle[0], data_angle[1] + 20, blue);

                        canv.drawLine(data_angle[2] - 20, data_angle[3], data_angle[2] + 20, data_angle[3], blue);
                        canv.drawLine(data_angle[2], data_angle[3] - 20, data_angle[2], data_angle[3] + 20, blue);

                        canv.drawLine(data_angle[4] - 20, data_angle[5], data_angle[4] + 20, data_angle[5], blue);
                        canv.drawLine(data_angle[4], data_angle[5] - 20, data_angle[4], data_angle[5] + 20, blue);
                    }
                    anglelist.add(data_angle);
                }
                break;

            case 2:
                // list_duo holds the edges built by the latest drawArea call; they are copied into
                // list_duoSS, which canvas_list replays, and drawn.
                if (list_duo != null && list_duo.size() > 0) {
                    list_duoSS.addAll(list_duo);
                    for (int i = 0; i < list_duoSS.size(); i++) {
                        data_duo = list_duoSS.get(i);
                        canv.drawLine(data_duo[0], data_duo[1], data_duo[2], data_duo[3], red);
                    }
                    list_duoSS.add(data_duo);
                }

                // data_duos is the closing edge from the first point to the last, set by drawArea
                // only when the polygon was closed.
                if (data_duos != null) {
                    list_duos.add(data_duos);
                    for (int j = 0; j < list_duos.size(); j++) {
                        data_duos = list_duos.get(j);
                        canv.drawLine(data_duos[0], data_duos[1], data_duos[2], data_duos[3], red);
                    }
                    duoslist.add(data_duos);
                }
                break;

            case 3:
                // drawLines reads the array four values at a time as x0,y0,x1,y1, so a six-value T
                // record yields the base segment between its first two points; the third point
                // gets no crosshair here.
                if (data_T != null) {
                    list_T.add(data_T);
                    for (int k = 0; k < list_T.size(); k++) {
                        data_T = list_T.get(k);
                        canv.drawLines(data_T, red);
                        canv.drawLines(data_T, red);
                        canv.drawLine(data_T[0] - 20, data_T[1], data_T[0] + 20, data_T[1], blue);
                        canv.drawLine(data_T[0], data_T[1] - 20, data_T[0], data_T[1] + 20, blue);

                        canv.drawLine(data_T[2] - 20, data_T[3], data_T[2] + 20, data_T[3], blue);
                        canv.drawLine(data_T[2], data_T[3] - 20, data_T[2], data_T[3] + 20, blue);
                    }
                    Tlist.add(data_T);
                }
                // data_Ts is the segment from the third point to the base line; only its start
                // point gets a blue crosshair.
                if (data_Ts != null) {//T形描述中的T
                    list_TS.add(data_Ts);
                    for (int s1 = 0; s1 < list_TS.size(); s1++) {
                        data_Ts = list_TS.get(s1);
                        canv.drawLines(data_Ts, red);
                        canv.drawLine(data_Ts[0] - 20, data_Ts[1], data_Ts[0] + 20, data_Ts[1], blue);
                        canv.drawLine(data_Ts[0], data_Ts[1] - 20, data_Ts[0], data_Ts[1] + 20, blue);

                    }
                    TSlist.add(data_Ts);
                }
                break;

            case 4:
                // Sets the shared paint to red stroke so the circle comes out as an outline rather
                // than a filled disk; p keeps this style afterwards.
                p.setColor(Color.RED);//红色
                p.setStyle(Paint.Style.STROKE);//设置空心
                if (data_Circle != null) {
                    list_Circle.add(data_Circle);
                    for (int l = 0; l < list_Circle.size(); l++) {
                        data_Circle = list_Circle.get(l);
                        canv.drawCircle(data_Circle[0], data_Circle[1], data_Circle[2], p);
                    }
                    Circlelist.add(data_Circle);
                }
                break;
        }
    }

    /**
     * Endpoints of the live line; drawCrosshairs writes one pair per call depending on flag, and
     * save(0) reads both pairs.
     */
    public float first_x = 0, first_y = 0, second_x = 0, second_y = 0;
    /**
     * The three points of the live angle, the second being the vertex; written by drawAngle and
     * read by save(1).
     */
    public float firsts_x = 0, firsts_y = 0, seconds_x = 0, seconds_y = 0, third_x = 0, third_y = 0;

    /**
     * Replay lists: each holds committed records and is redrawn by canvas_list after every clear,
     * so committed shapes persist beneath the live one.
     */
    List<float[]> linelist = new ArrayList();
    List<float[]> anglelist = new ArrayList();
    List<float[]> Tlist = new ArrayList();
    List<float[]> TSlist = new ArrayList();
    List<float[]> Circlelist = new ArrayList();
    List<float[]> duoslist = new ArrayList();
    //	画直线
    public void drawCrosshairs(float x, float y, int flag, int num_plus) {
        // Clearing first and then replaying committed shapes means the live line is redrawn from
        // scratch on each call and leaves no trail while a point is dragged.
        Paint paint = new Paint();// 设置一个空的画笔
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//设置清除模式
        canv.drawPaint(paint);// 清空画布
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));//恢复普通模式

        canvas_list();

        try {
            // flag picks which endpoint moves: 0 the first, 1 the second. The moving one gets a
            // red crosshair and the fixed one orange; any other flag redraws only the committed
            // shapes.
            if (flag == 0) {
                p.setColor(Color.RED);
                first_x = x;
                first_y = y;
                canv.drawLine(x - 20, y, x + 20, y, p);
                canv.drawLine(x, y - 20, x, y + 20, p);

                // num_plus counts placed points; once both exist, moving the first must also
                // redraw the second point and the connecting segment, which the clear above wiped.
                if (num_plus == 2) {
                    p.setColor(Color.rgb(255, 165, 0));
                    canv.drawLine(second_x - 20, second_y, second_x + 20, second_y, p);
                    canv.drawLine(second_x, second_y - 20, second_x, second_y + 20, p);

                    canv.drawLine(first_x, first_y, second_x, second_y, p);
                }
            } else if (flag == 1) {
                p.setColor(Color.rgb(255, 165, 0));
                second_x = x;
                second_y = y;
                // 画十字线(上)
                canv.drawLine(first_x - 20, first_y, first_x + 20, first_y, p);
                canv.drawLine(first_x, first_y - 20, first_x, first_y + 20, p);

                p.setColor(Color.RED);
                // 画十字线(下)
                canv.drawLine(x - 20, y, x + 20, y, p);
                canv.drawLine(x, y - 20, x, y + 20, p);

                p.setColor(Color.rgb(255, 165, 0));
                canv.drawLine(first_x, first_y, x, y, p);
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //	画角线

    /**
     * @param x        点的x坐标
     * @param y        点的y坐标
     * @param flag     选中的点
     * @param num_plus 现在一共画了多少个点
     */

    public void drawAngle(float x, float y, int flag, int num_plus) {
        // Same clear, replay and draw cycle as drawCrosshairs, for three points whose arms run
        // first to second and second to third. Example: flag 2 with points (100,100), (200,200)
        // and (300,100) draws orange crosshairs at the first two points and the first arm, a red
        // crosshair at (300,100), then the orange second arm.
        Paint paint = new Paint();// 设置一个空的画笔
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//设置清除模式
        canv.drawPaint(paint);// 清空画布
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));//恢复普通模式

        canvas_list();

        try {
            if (flag == 0) {
                p.setColor(Color.RED);
                firsts_x = x;
                firsts_y = y;
                // 画点
                canv.drawLine(x - 20, y, x + 20, y, p);
                canv.drawLine(x, y - 20, x, y + 20, p);

                // The second and third points and both arms are redrawn only when all three points
                // exist; with fewer, moving the first point shows it alone.
                if (num_plus == 3) {

                    p.setColor(Color.rgb(255, 165, 0));
                    canv.drawLine(seconds_x - 20, seconds_y, seconds_x + 20, seconds_y, p);
                    canv.drawLine(seconds_x, seconds_y - 20, seconds_x, seconds_y + 20, p);

                    canv.drawLine(firsts_x, firsts_y, seconds_x, seconds_y, p);

                    canv.drawLine(third_x - 20, third_y, third_x + 20, third_y, p);
                    canv.drawLine(third_x, third_y - 20, third_x, third_y + 20, p);

                    canv.drawLine(seconds_x, seconds_y, third_x, third_y, p);
                }
            } else if (flag == 1) {
                p.setColor(Color.rgb(255, 165, 0));
                seconds_x = x;
                seconds_y = y;
                // 画十字线(上)
                canv.drawLine(firsts_x - 20, firsts_y, firsts_x + 20, firsts_y, p);
                canv.drawLine(firsts_x, firsts_y - 20, firsts_x, firsts_y + 20, p);

                p.setColor(Color.RED);
                // 画十字线(下)
                canv.drawLine(x - 20, y, x + 20, y, p);
                canv.drawLine(x, y - 20, x, y + 20, p);

                p.setColor(Color.rgb(255, 165, 0));
                canv.drawLine(firsts_x, firsts_y, x, y, p);
                // With three placed points, moving the vertex must also redraw the third point and
                // the second arm.
                if (num_plus == 3) {

                    canv.drawLine(third_x - 20, third_y, third_x + 20, third_y, p);
                    canv.drawLine(third_x, third_y - 20, third_x, third_y + 20, p);

                    canv.drawLine(seconds_x, seconds_y, third_x, third_y, p);
                }
            } else if (flag == 2) {
                p.setColor(Color.rgb(255, 165, 0));
                third_x = x;
                third_y = y;
                // 画十字线(上)
                canv.drawLine(firsts_x - 20, firsts_y, firsts_x + 20, firsts_y, p);
                canv.drawLine(firsts_x, firsts_y - 20, firsts_x, firsts_y + 20, p);

                canv.drawLine(seconds_x - 20, seconds_y, seconds_x + 20, seconds_y, p);
                canv.drawLine(seconds_x, seconds_y - 20, seconds_x, seconds_y + 20, p);

                canv.drawLine(firsts_x, firsts_y, seconds_x, seconds_y, p);

                p.setColor(Color.RED);
                // 画十字线(下)
                canv.drawLine(third_x - 20, third_y, third_x + 20, third_y, p);
                canv.drawLine(third_x, third_y - 20, third_x, third_y + 20, p);

                p.setColor(Color.rgb(255, 165, 0));
                canv.drawLine(seconds_x, seconds_y, third_x, third_y, p);
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Working lists for save; each is appended to and redrawn in full when save commits a shape.
     */
    ArrayList<float[]> list = new ArrayList<float[]>();
    ArrayList<float[]> list_angle = new ArrayList<float[]>();
    ArrayList<float[]> list_T = new ArrayList();
    ArrayList<float[]> list_TS = new ArrayList();
    ArrayList<float[]> list_Circle = new ArrayList();
    /**
     * Records of the live shape for each kind, filled by the draw methods and consumed by save.
     */
    float[] data, data_angle, data_T, data_Ts, data_Circle, data_duo, data_duos;
    /**
     * list_duo is rebuilt on every drawArea call, list_duoSS accumulates committed polygon edges,
     * and list_duos accumulates committed closing edges.
     */
    ArrayList<float[]> list_duo = new ArrayList<float[]>();
    ArrayList<float[]> list_duoSS = new ArrayList<float[]>();
    ArrayList<float[]> list_duos = new ArrayList<float[]>();


    /**
     * Point and previous point of the last edge drawArea handled; because they are fields, the
     * closing-edge test reads the values from the final loop step.
     */
    float x, y, last_x, last_y;

    /**
     * @param array_XY   点 数组
     * @param dot_num    点的个数
     * @param current_state
     * @param current_area_dot 当前选中的点是第几个点
     */
    public void drawArea(ArrayList<float[]> array_XY, int dot_num, int current_state, int current_area_dot) {//画任意多边形
        // Draws a polygon from the first dot_num entries of array_XY, each read as {x, y}.
        // current_state 2 means an existing point is being edited, and only current_area_dot is
        // red; otherwise the newest point is red, or the first when it is the only one. Any
        // nonzero current_state also draws the edge that closes last to first.
        Paint paint = new Paint();// 设置一个空的画笔
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//设置清除模式
        canv.drawPaint(paint);// 清空画布
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));//恢复普通模式

        canvas_list();

        try {
            // Rebuilt from scratch so it holds only the edges of the current point set; save(2)
            // copies it out.
            list_duo.clear();
            // Example: dot_num 3, state 0, points A, B, C gives orange A and B and red C; edges B
            // to A and C to B are drawn, and each goes to list_duo as {x, y, last_x, last_y}.
            for (int i = 0; i < dot_num; i++) {
                if (i == 0) {
                    if (current_state == 2 && current_area_dot == i) {
                        p.setColor(Color.RED);
                    } else {
                        if (dot_num > 1) {
                            p.setColor(Color.rgb(255, 165, 0));
                        } else {
                            p.setColor(Color.RED);
                        }
                    }

                    x = array_XY.get(i)[0];
                    y = array_XY.get(i)[1];
                    //画十字点
                    canv.drawLine(x - 20, y, x + 20, y, p);
                    canv.drawLine(x, y - 20, x, y + 20, p);
                } else {
                    if (current_state == 2 && current_area_dot == i) {
                        p.setColor(Color.RED);
                    } else {

                        if (current_state == 2) {
                            p.setColor(Color.rgb(255, 165, 0));
                        } else {

                            if (i == dot_num - 1) {
                                p.setColor(Color.RED);
                            } else {
                                p.setColor(Color.rgb(255, 165, 0));
                            }
                        }
                    }

                    x = array_XY.get(i)[0];
                    y = array_XY.get(i)[1];
                    last_x = array_XY.get(i - 1)[0];
                    last_y = array_XY.get(i - 1)[1];

                    canv.drawLine(x - 20, y, x + 20, y, p);
                    canv.drawLine(x, y - 20, x, y + 20, p);

                    p.setColor(Color.rgb(255, 165, 0));
                    canv.drawLine(x, y, last_x, last_y, p);

                    // An edge with a zero coordinate at either end is drawn but not recorded,
                    // following the same rule as save, where zero means unset.
                    if (x != 0 && y != 0 && last_x != 0 && last_y != 0) {
                        data_duo = new float[]{x, y, last_x, last_y};
                        list_duo.add(data_duo);
                        Log.e("drawArea: ", "data_duo  " + data_duo.length);
                        Log.e("drawArea: ", "list_duo  " + list_duo.size());
                    }
                }
            }

            // With dot_num 0 the get(0) call throws; the catch prints it and invalidate is
            // skipped.
            if (current_state != 0) {//闭合多边形：连接首尾两点
                p.setColor(Color.rgb(255, 165, 0));
                canv.drawLine(array_XY.get(0)[0], array_XY.get(0)[1], array_XY.get(dot_num - 1)[0], array_XY.get(dot_num - 1)[1], p);

                if (array_XY != null) {
                    // The test reads x, y, last_x and last_y from the loop's last step; with a
                    // single point those fields still hold values from an earlier call.
                    if (x != 0 && y != 0 && last_x != 0 && last_y != 0) {
                        data_duos = new float[]{array_XY.get(0)[0], array_XY.get(0)[1], array_XY.get(dot_num - 1)[0], array_XY.get(dot_num - 1)[1]};
                    }
                }
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Tkind算法
    public MeasureFuns mfun;
    /**
     * Receives the result of mfun.MeasureTXYFun; indices 0 and 1 are the point the third point is
     * joined to, and indices 2 to 5 are further points used as ends of extra segments.
     */
    public float T_XY0[];

    /**
     * T_XY holds three points as x0,y0,x1,y1,x2,y2 and needs all six values even when t_num is
     * below 3, because data_T copies six at the end. t_num counts placed points, and t_flag picks
     * the red one once three exist. The first two points form a base segment, and the third is
     * joined to it by a segment recorded in data_Ts. This method can overwrite an endpoint in the
     * caller's array.
     */
    public void drawTtype(float T_XY[], int t_num, int t_flag) {//Tkind
        Paint paint = new Paint();// 设置一个空的画笔
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//设置清除模式
        canv.drawPaint(paint);// 清空画布
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));//恢复普通模式

        Paint orange = new Paint();// 设置一个空的画笔
        orange.setColor(Color.rgb(255, 165, 0));

        Paint red = new Paint();
        red.setColor(Color.RED);
        canvas_list();

        if (t_num == 1) {
            p.setColor(Color.RED);
            canv.drawLine(T_XY[0] - 20, T_XY[1], T_XY[0] + 20, T_XY[1], p);
            canv.drawLine(T_XY[0], T_XY[1] - 20, T_XY[0], T_XY[1] + 20, p);
        } else if (t_num == 2) {
            p.setColor(Color.rgb(255, 165, 0));
            canv.drawLine(T_XY[0] - 20, T_XY[1], T_XY[0] + 20, T_XY[1], p);
            canv.drawLine(T_XY[0], T_XY[1] - 20, T_XY[0], T_XY[1] + 20, p);
            canv.drawLine(T_XY[0], T_XY[1], T_XY[2], T_XY[3], p);

            p.setColor(Color.RED);
            canv.drawLine(T_XY[2] - 20, T_XY[3], T_XY[2] + 20, T_XY[3], p);
            canv.drawLine(T_XY[2], T_XY[3] - 20, T_XY[2], T_XY[3] + 20, p);
        } else {

            canv.drawLine(T_XY[0] - 20, T_XY[1], T_XY[0] + 20, T_XY[1], t_flag == 0 ? red : orange);

            canv.drawLine(T_XY[0], T_XY[1] - 20, T_XY[0], T_XY[1] + 20, t_flag == 0 ? red : orange);

            canv.drawLine(T_XY[2] - 20, T_XY[3], T_XY[2] + 20, T_XY[3], t_flag == 1 ? red : orange);
            canv.drawLine(T_XY[2], T_XY[3] - 20, T_XY[2], T_XY[3] + 20, t_flag == 1 ? red : orange);

            canv.drawLine(T_XY[4] - 20, T_XY[5], T_XY[4] + 20, T_XY[5], t_flag == 2 ? red : orange);
            canv.drawLine(T_XY[4], T_XY[5] - 20, T_XY[4], T_XY[5] + 20, t_flag == 2 ? red : orange);

            p.setColor(Color.rgb(255, 165, 0));
            canv.drawLine(T_XY[0], T_XY[1], T_XY[2], T_XY[3], p);

            // Axis-aligned bases need no helper: a vertical base (equal x) gets a horizontal
            // segment from the third point to x = T_XY[0], and a horizontal base a vertical one to
            // y = T_XY[1]. Example: base (300,100) to (300,400) with third point (500,250) gives
            // data_Ts {500,250,300,250}.
            if (T_XY[0] == T_XY[2]) {
                canv.drawLine(T_XY[4], T_XY[5], T_XY[0], T_XY[5], p);
                data_Ts = new float[]{T_XY[4], T_XY[5], T_XY[0], T_XY[5]};
            } else if (T_XY[1] == T_XY[3]) {
                canv.drawLine(T_XY[4], T_XY[5], T_XY[4], T_XY[1], p);
                data_Ts = new float[]{T_XY[4], T_XY[5], T_XY[4], T_XY[1]};
            } else {
                T_XY0 = mfun.MeasureTXYFun(T_XY);//获得T X Y

                // When T_XY0's point lies left of both base endpoints, or right of both, it is
                // outside the base's x range; the endpoint nearer to it is moved onto it, which
                // extends the base to meet the second segment.
                if (T_XY0[0] < T_XY[0] && T_XY0[0] < T_XY[2]) {//直线1改
                    int PX1S = (int) Math.abs(T_XY[0] - T_XY0[0]);// 直线1:第一点X方向距离
                    int PX2S = (int) Math.abs(T_XY[2] - T_XY0[0]);// 直线2:第一点X方向距离
                    int PY1S = (int) Math.abs(T_XY[1] - T_XY0[1]);// 直线1:第一点Y方向距离
                    int PY2S = (int) Math.abs(T_XY[3] - T_XY0[1]);// 直线2:第一点Y方向距离

                    // Distances are truncated to int at each step. Example: endpoints (100,100)
                    // and (200,200) with T_XY0 point (50,50) give d1 = 70 and d2 = 212, so the
                    // else branch moves the first endpoint to (50,50).
                    int d1 = (int) Math.sqrt(Math.pow(PX1S, 2) + Math.pow(PY1S, 2));
                    int d2 = (int) Math.sqrt(Math.pow(PX2S, 2) + Math.pow(PY2S, 2));

                    if (d1 > d2) {
                        canv.drawLine(T_XY[2], T_XY[3], T_XY0[0], T_XY0[1], p);
                        canv.drawLine(T_XY[4], T_XY[5], T_XY0[0], T_XY0[1], p);
                        canv.drawLine(T_XY0[2], T_XY0[3], T_XY[4], T_XY[5], p);

                        // Writes into the caller's array, so a later call with the same array
                        // starts from the extended base.
                        T_XY[2] = T_XY0[0];
                        T_XY[3] = T_XY0[1];

                    } else {//直线2改
                        canv.drawLine(T_XY[0], T_XY[1], T_XY0[0], T_XY0[1], p);
                        canv.drawLine(T_XY[4], T_XY[5], T_XY0[0], T_XY0[1], p);
                        canv.drawLine(T_XY0[4], T_XY0[5], T_XY[4], T_XY[5], p);

                        T_XY[0] = T_XY0[0];
                        T_XY[1] = T_XY0[1];

                    }
                } else if (T_XY0[0] > T_XY[0] && T_XY0[0] > T_XY[2]) {
                    int PX1S = (int) Math.abs(T_XY[0] - T_XY0[0]);// 直线1:第一点X方向距离
                    int PX2S = (int) Math.abs(T_XY[2] - T_XY0[0]);// 直线2:第一点X方向距离
                    int PY1S = (int) Math.abs(T_XY[1] - T_XY0[1]);// 直线1:第一点Y方向距离
                    int PY2S = (int) Math.abs(T_XY[3] - T_XY0[1]);// 直线2:第一点Y方向距离

                    int d1 = (int) Math.sqrt(Math.pow(PX1S, 2) + Math.pow(PY1S, 2));
                    int d2 = (int) Math.sqrt(Math.pow(PX2S, 2) + Math.pow(PY2S, 2));

                    if (d1 > d2) {
                        canv.drawLine(T_XY[2], T_XY[3], T_XY0[0], T_XY0[1], p);
                        canv.drawLine(T_XY[4], T_XY[5], T_XY0[0], T_XY0[1], p);
                        canv.drawLine(T_XY0[2], T_XY0[3], T_XY[4], T_XY[5], p);

                        T_XY[2] = T_XY0[0];
                        T_XY[3] = T_XY0[1];

                    } else {
                        canv.drawLine(T_XY[0], T_XY[1], T_XY0[0], T_XY0[1], p);
                        canv.drawLine(T_XY[4], T_XY[5], T_XY0[0], T_XY0[1], p);
                        canv.drawLine(T_XY0[4], T_XY0[5], T_XY[4], T_XY[5], p);

                        T_XY[0] = T_XY0[0];
                        T_XY[1] = T_XY0[1];

                    }
                } else {
                    // The point is within the base's x range, so neither endpoint moves.
                    canv.drawLine(T_XY[4], T_XY[5], T_XY0[0], T_XY0[1], p);
                    canv.drawLine(T_XY0[4], T_XY0[5], T_XY0[2], T_XY0[3], p);
                }
                // data_Ts joins the third point to T_XY0's point.
                if (T_XY0 != null)
                    data_Ts = new float[]{T_XY[4], T_XY[5], T_XY0[0], T_XY0[1]};

            }
        }

        // Copied after any endpoint move, so the saved T record uses the adjusted base.
        if (T_XY != null) {
            data_T = new float[]{T_XY[0], T_XY[1], T_XY[2], T_XY[3], T_XY[4], T_XY[5]};
        }
        invalidate();
    }

    //Circle算法
    public float circle_XY[];

    /**
     * circle_XY holds up to three points as x0,y0,x1,y1,x2,y2; with circle_num 1 or 2 only
     * crosshairs and a chord are drawn. Otherwise mfun.MeasureCircleFun supplies the circle, whose
     * first three values serve as center x, center y and radius. The array needs at least three
     * values in every case because data_Circle copies them.
     */
    public void drawCircle(float circle_XY[], int circle_num, int circle_flag) {
        Paint paint = new Paint();// 设置一个空的画笔
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//设置清除模式
        canv.drawPaint(paint);// 清空画布
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));//恢复普通模式

        canvas_list();

        Paint orange = new Paint();// 设置一个空的画笔
        orange.setColor(Color.rgb(255, 165, 0));

        Paint red = new Paint();
        red.setColor(Color.RED);

        if (circle_num == 1) {
            p.setColor(Color.RED);
            canv.drawLine(circle_XY[0] - 20, circle_XY[1], circle_XY[0] + 20, circle_XY[1], p);
            canv.drawLine(circle_XY[0], circle_XY[1] - 20, circle_XY[0], circle_XY[1] + 20, p);
        } else if (circle_num == 2) {
            p.setColor(Color.rgb(255, 165, 0));
            canv.drawLine(circle_XY[0] - 20, circle_XY[1], circle_XY[0] + 20, circle_XY[1], p);
            canv.drawLine(circle_XY[0], circle_XY[1] - 20, circle_XY[0], circle_XY[1] + 20, p);
            canv.drawLine(circle_XY[0], circle_XY[1], circle_XY[2], circle_XY[3], p);

            p.setColor(Color.RED);
            canv.drawLine(circle_XY[2] - 20, circle_XY[3], circle_XY[2] + 20, circle_XY[3], p);
            canv.drawLine(circle_XY[2], circle_XY[3] - 20, circle_XY[2], circle_XY[3] + 20, p);
        } else {//3点法画圆
            canv.drawLine(circle_XY[0] - 20, circle_XY[1], circle_XY[0] + 20, circle_XY[1], circle_flag == 0 ? red : orange);
            canv.drawLine(circle_XY[0], circle_XY[1] - 20, circle_XY[0], circle_XY[1] + 20, circle_flag == 0 ? red : orange);

            canv.drawLine(circle_XY[2] - 20, circle_XY[3], circle_XY[2] + 20, circle_XY[3], circle_flag == 1 ? red : orange);
            canv.drawLine(circle_XY[2], circle_XY[3] - 20, circle_XY[2], circle_XY[3] + 20, circle_flag == 1 ? red : orange);

            canv.drawLine(circle_XY[4] - 20, circle_XY[5], circle_XY[4] + 20, circle_XY[5], circle_flag == 2 ? red : orange);
            canv.drawLine(circle_XY[4], circle_XY[5] - 20, circle_XY[4], circle_XY[5] + 20, circle_flag == 2 ? red : orange);

            p.setColor(Color.rgb(255, 165, 0));
            p.setStyle(Paint.Style.STROKE);//设置空心
            // Reassigns the parameter, not the field, so data_Circle below gets the fitted center
            // and radius; with fewer than three points it gets the raw x0, y0 and x1 instead.
            circle_XY = mfun.MeasureCircleFun(circle_XY);

            canv.drawCircle(circle_XY[0], circle_XY[1], circle_XY[2], p);
        }
        if (circle_XY != null) {
            data_Circle = new float[]{circle_XY[0], circle_XY[1], circle_XY[2]};
        }
        invalidate();
    }

    /**
     * Replays every committed shape onto canv in red, with blue crosshairs at marked points, in a
     * fixed order. Draw methods call it right after clearing so that committed shapes stay
     * visible; it leaves p red with STROKE style, which callers overwrite as needed.
     */
    private void canvas_list() {
        Paint red = new Paint();// 设置一个空的画笔
        red.setColor(Color.RED);// 设置红色
        red.setAntiAlias(true);//抗锯齿

        Paint blue = new Paint();// 设置画点线的画笔
        blue.setColor(Color.BLUE);// 设置蓝色
        blue.setAntiAlias(true);//抗锯齿

        if (linelist != null) {
            if (linelist.size() > 0) {
                for (int j = 0; j < linelist.size(); j++) {
                    canv.drawLine(linelist.get(j)[0], linelist.get(j)[1], linelist.get(j)[2], linelist.get(j)[3], red);
                    canv.drawLine(linelist.get(j)[0] - 20, linelist.get(j)[1], linelist.get(j)[0] + 20, linelist.get(j)[1], blue);
                    canv.drawLine(linelist.get(j)[0], linelist.get(j)[1] - 20, linelist.get(j)[0], linelist.get(j)[1] + 20, blue);

                    canv.drawLine(linelist.get(j)[2] - 20, linelist.get(j)[3], linelist.get(j)[2] + 20, linelist.get(j)[3], blue);
                    canv.drawLine(linelist.get(j)[2], linelist.get(j)[3] - 20, linelist.get(j)[2], linelist.get(j)[3] + 20, blue);
                }
            }
        }

        if (anglelist != null) {
            if (anglelist.size() > 0) {
                for (int j = 0; j < anglelist.size(); j++) {
                    canv.drawLine(anglelist.get(j)[0], anglelist.get(j)[1], anglelist.get(j)[2], anglelist.get(j)[3], red);
                    canv.drawLine(anglelist.get(j)[2], anglelist.get(j)[3], anglelist.get(j)[4], anglelist.get(j)[5], red);

                    canv.drawLine(anglelist.get(j)[0] - 20, anglelist.get(j)[1], anglelist.get(j)[0] + 20, anglelist.get(j)[1], blue);
                    canv.drawLine(anglelist.get(j)[0], anglelist.get(j)[1] - 20, anglelist.get(j)[0], anglelist.get(j)[1] + 20, blue);

                    canv.drawLine(anglelist.get(j)[2] - 20, anglelist.get(j)[3], anglelist.get(j)[2] + 20, anglelist.get(j)[3], blue);
                    canv.drawLine(anglelist.get(j)[2], anglelist.get(j)[3] - 20, anglelist.get(j)[2], anglelist.get(j)[3] + 20, blue);

                    canv.drawLine(anglelist.get(j)[4] - 20, anglelist.get(j)[5], anglelist.get(j)[4] + 20, anglelist.get(j)[5], blue);
                    canv.drawLine(anglelist.get(j)[4], anglelist.get(j)[5] - 20, anglelist.get(j)[4], anglelist.get(j)[5] + 20, blue);
                }
            }
        }

        if (list_duoSS != null) {
            if (list_duoSS.size() > 0) {
                for (int j = 0; j < list_duoSS.size(); j++) {
                    canv.drawLine(list_duoSS.get(j)[0], list_duoSS.get(j)[1], list_duoSS.get(j)[2], list_duoSS.get(j)[3], red);

                    Log.e("canvas_list: ", "list_duoSS  " + list_duoSS.size());
                }
            }
        }

        if (duoslist != null) {
            if (duoslist.size() > 0) {
                for (int j = 0; j < duoslist.size(); j++) {
                    canv.drawLine(duoslist.get(j)[0], duoslist.get(j)[1], duoslist.get(j)[2], duoslist.get(j)[3], red);
                }
            }
        }

        // Each T record draws its base segment from its first two points, with blue crosshairs at
        // both ends; the joining segment comes from TSlist.
        if (Tlist != null) {
            if (Tlist.size() > 0) {
                for (int j = 0; j < Tlist.size(); j++) {
                    canv.drawLine(Tlist.get(j)[0], Tlist.get(j)[1], Tlist.get(j)[2], Tlist.get(j)[3], red);
                    canv.drawLine(Tlist.get(j)[0], Tlist.get(j)[0], Tlist.get(j)[0], Tlist.get(j)[0], red);
                    canv.drawLine(Tlist.get(j)[0] - 20, Tlist.get(j)[1], Tlist.get(j)[0] + 20, Tlist.get(j)[1], blue);
                    canv.drawLine(Tlist.get(j)[0], Tlist.get(j)[1] - 20, Tlist.get(j)[0], Tlist.get(j)[1] + 20, blue);

                    canv.drawLine(Tlist.get(j)[2] - 20, Tlist.get(j)[3], Tlist.get(j)[2] + 20, Tlist.get(j)[3], blue);
                    canv.drawLine(Tlist.get(j)[2], Tlist.get(j)[3] - 20, Tlist.get(j)[2], Tlist.get(j)[3] + 20, blue);
                }
            }
        }

        if (TSlist != null) {
            if (TSlist.size() > 0) {
                for (int j = 0; j < TSlist.size(); j++) {
                    canv.drawLine(TSlist.get(j)[0], TSlist.get(j)[1], TSlist.get(j)[2], TSlist.get(j)[3], red);
                    canv.drawLine(TSlist.get(j)[0] - 20, TSlist.get(j)[1], TSlist.get(j)[0] + 20, TSlist.get(j)[1], blue);
                    canv.drawLine(TSlist.get(j)[0], TSlist.get(j)[1] - 20, TSlist.get(j)[0], TSlist.get(j)[1] + 20, blue);
                }
            }
        }

        // Circles need the stroke style, because a new Paint defaults to fill and would paint
        // solid disks.
        p.setColor(Color.RED);//红色
        p.setStyle(Paint.Style.STROKE);//设置空心
        if (Circlelist != null) {
            if (Circlelist.size() > 0) {
                for (int j = 0; j < Circlelist.size(); j++) {
                    canv.drawCircle(Circlelist.get(j)[0], Circlelist.get(j)[1], Circlelist.get(j)[2], p);
                }
            }
        }
    }

    //平行线
    public void drawParallel(float f_x, float s_x, float f_y, float s_y, int width, int height, int flag) {
        // Draws two vertical guides at f_x and s_x spanning the full height and two horizontal
        // guides at f_y and s_y spanning the full width; flag 0 to 3 picks the red one in that
        // order. Committed shapes are not replayed, so they are absent from the bitmap until
        // another method calls canvas_list.
        Paint paint = new Paint();// 设置一个空的画笔
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//设置清除模式
        canv.drawPaint(paint);// 清空画布
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));//恢复普通模式


        Paint orange = new Paint();// 设置一个空的画笔
        orange.setColor(Color.rgb(255, 165, 0));

        Paint red = new Paint();
        red.setColor(Color.RED);

        canv.drawLine(f_x, 0, f_x, height, flag == 0 ? red : orange);
        canv.drawLine(s_x, 0, s_x, height, flag == 1 ? red : orange);

        canv.drawLine(0, f_y, width, f_y, flag == 2 ? red : orange);
        canv.drawLine(0, s_y, width, s_y, flag == 3 ? red : orange);

        invalidate();
    }

    /**
     * Copies the 1280×720 region at the top-left of b into a rectangle of the same size whose
     * top-left is (l, t), which shifts the image without scaling; parts of b beyond that region
     * are not drawn. When b is null, bb is drawn at the origin instead.
     */
    public void drawB(Bitmap b, int l, int t) {
        Paint paint = new Paint();// 设置一个空的画笔
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//设置清除模式
        canv.drawPaint(paint);// 清空画布
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));//恢复普通模式

        if (b != null) {
            Rect r = new Rect(l, t, l + 1280, t + 720);
            canv.drawBitmap(b, new Rect(0, 0, 1280, 720), r, null);
        } else {
            canv.drawBitmap(bb, 0, 0, null);
        }

        invalidate();
    }

    /**
     * Draws a horizontal red ruler of length jlx starting at (x, y), with ticks pointing up; num
     * selects 30, 10, 5 or 1 ticks spaced divertion + 0.35 apart, and any other num draws only the
     * baseline. Example: num 1 with divertion 10 puts ticks at x, x+10.35, up to x+93.15, with the
     * ones at x and x+51.75 being 30 tall and the rest 20. There is no invalidate call here.
     */
    public void drawLIne(float x, float y, float jlx, int divertion, int num) {
        Paint paint = new Paint();// 设置一个空的画笔
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//设置清除模式
        canv.drawPaint(paint);// 清空画布
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));//恢复普通模式

        p.setColor(Color.RED);
        canv.drawLine(x, y, x + jlx, y, p);

        // Taken before the loops, because x advances with each tick while the end mark must sit at
        // the original x + jlx.
        float xj = x + jlx;
        Log.e("ContentValues", "drawLIne: xj" + xj);

        int Length = 20;
        int LongLength = 30;
        if (num == 0) {
            // Every fifth tick, counting from the first, uses LongLength, which marks groups of
            // five.
            for (int k = 0; k < 30; k++) {
                float jk = k % 5 == 0 ? y - LongLength : y - Length;
                canv.drawLine(x, y, x, jk, p);
                x = (float) (x + (divertion + 0.35));
            }
            canv.drawLine(xj, y, xj, y - Length - 10, p);// 画上边的竖线

        } else if (num == 1) {
            for (int s = 0; s < 10; s++) {
                float ys = s % 5 == 0 ? y - LongLength : y - Length;
                canv.drawLine(x, y, x, ys, p);
                x = (float) (x + (divertion + 0.35));
            }
            canv.drawLine(xj, y, xj, y - Length - 10, p);// 画上边的竖线

        } else if (num == 2) {
            for (int i = 0; i < 5; i++) {
                float yp = i % 5 == 0 ? y - LongLength : y - Length;
                canv.drawLine(x, y, x, yp, p);
                x = (float) (x + (divertion + 0.35));
            }
            canv.drawLine(xj, y, xj, y - Length - 10, p);// 画上边的竖线

        } else if (num == 3) {
            // A single tick, 20 px tall in either branch, followed by a 20-px end mark instead of
            // the 30-px one the other cases use.
            for (int t = 0; t < 1; t++) {
                float yt = t % 5 == 0 ? y - Length : y - Length;
                canv.drawLine(x, y, x, yt, p);
                x = (float) (x + (divertion + 0.35));
            }
            canv.drawLine(xj, y, xj, y - Length, p);// 画上边的竖线
        }
    }
}
