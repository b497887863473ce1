/*
 * Draws two meshing gears in a fixed square and turns them with an endless linear ValueAnimator.
 * The animator's value is the first gear's rotation; the second gear turns the other way at a rate
 * scaled by the tooth ratio, and each update rebuilds both outlines and redraws. Attach and
 * becoming visible start the animation; detach and any other visibility stop it and drop the
 * animator, so the next start builds a new one. Each Gear samples points on a circle and joins
 * them with quadratic curves whose control points alternate inward and outward, forming the teeth.
 */
package honda.logistics.com.honda.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import honda.logistics.com.honda.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 齿轮动画view
 */
public class GearLoadingView extends View {
    private int firstToothCount, secondToothCount;//两个齿轮的齿的个数
    private float firstOffset, secondOffset;//两个齿轮的初始偏移
    private Paint paint;//画笔
    private int size;//控件的大小

    private ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float angle = (float) animation.getAnimatedValue();//第一个齿轮的角度
            // Angles are radians; meshing gears turn at rates inverse to their tooth counts, so
            // with 12 and 8 teeth the second turns 1.5 times the first's angle, in the opposite
            // direction.
            float angle1 = (float) (secondOffset - angle * firstToothCount / secondToothCount);//第二个的角度
            firstGear.setAngle(firstOffset + angle);
            secondGear.setAngle(angle1);
            //绘制
            invalidate();
        }
    };
    private Gear firstGear, secondGear;//两个齿轮对象

    public GearLoadingView(Context context) {
        this(context, null);
    }

    public GearLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GearLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GearLoadingView);//获取自定义属性
        // Defaults to 60dp rounded to pixels, so 180px at density 3.
        size = typedArray.getDimensionPixelSize(R.styleable.GearLoadingView_gearSize,
                (int) (context.getResources().getDisplayMetrics().density * 60 + 0.5));//控件大小
        firstToothCount = typedArray.getInt(R.styleable.GearLoadingView_firstToothCount, 12);//12
        secondToothCount = typedArray.getInt(R.styleable.GearLoadingView_secondToothCount, 8);//8
        int bgColor = typedArray.getColor(R.styleable.GearLoadingView_bgColor, Color.parseColor("#E2E2E2"));//颜色
        typedArray.recycle();//回收
        initGears();//初始化齿轮
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);//画笔
        paint.setColor(bgColor);//画笔颜色
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.FILL);//画笔风格,实心
    }

    private void initGears() {
        //每个齿占 1/(2N) 个2PIE
        float angularA = (float) (Math.PI / firstToothCount);
        float angularB = (float) (Math.PI / secondToothCount);
        //两个齿轮的初始偏移
        firstOffset = (float) ((7 * Math.PI / 4) % (2 * angularA) - angularA * 0.5);
        // Each offset is reduced modulo one tooth pitch (2·angular); with 12 teeth, 7π/4 mod π/6
        // is about π/12, minus π/24 gives a firstOffset of about π/24.
        secondOffset = (float) ((3 * Math.PI / 4) % (2 * angularB) - angularB * 1.5);

        //根据齿数和控件大小连接两个gear
        int aRadius, bRadius;
        // Radii keep rA/rB equal to the tooth ratio with rA + rB = size/(√2+1); at size 180 with
        // 12/8 teeth, rA = 180/(1.667·2.414) ≈ 44 and rB = 180/(2.414·2.5) ≈ 29.
        aRadius = (int) (size / ((1 + secondToothCount * 1d / firstToothCount) * (Math.sqrt(2) + 1)));
        bRadius = (int) (size / ((Math.sqrt(2) + 1) * (1 + firstToothCount * 1d / secondToothCount)));
        int aOffset, bOffset;
        // Centres sit on the main diagonal; size/(2√2) ≈ 63.6 at size 180, so the offsets are 19
        // and 34, giving centres (71,71) and (124,124), about rA + rB apart so the gears touch.
        aOffset = (int) (size / (2 * Math.sqrt(2)) - aRadius);
        bOffset = (int) (size / (2 * Math.sqrt(2)) - bRadius);

        // Gear receives twice the radius and halves it when placing points, so aRadius and bRadius
        // are the true distances from each centre to its sampled points.
        firstGear = new Gear(new PointF(size / 2 - aOffset, size / 2 - aOffset),
                firstToothCount, aRadius * 2, firstOffset);
        secondGear = new Gear(new PointF(size / 2 + bOffset, size / 2 + bOffset),
                secondToothCount, bRadius * 2, secondOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent constraints are ignored; the view always measures size by size.
        setMeasuredDimension(size, size);
    }

    /**
     * 绘制两个齿轮
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        firstGear.draw(canvas, paint);
        secondGear.draw(canvas, paint);
    }

    //开启动画
    public void startAnimation() {
        if (animator == null) {
            // One cycle turns the first gear secondToothCount full turns, which brings the second
            // through exactly firstToothCount turns, so both are back at the start on restart;
            // with 8 teeth that is 8 turns in 24 s.
            animator = ValueAnimator.ofFloat(0, secondToothCount * (float) (2 * Math.PI));
            animator.addUpdateListener(updateListener);
            animator.setDuration(3000 * secondToothCount);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else {
            // An existing animator that is not started is simply started again, keeping its
            // listener.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    //停止动画
    public void stopAnimation() {
        // The animator is dropped, so the next startAnimation builds a new one and attaches the
        // listener again.
        if (animator != null) {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onVisibilityChanged(@NonNull
                                               View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE, including INVISIBLE, stops and discards the animator.
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    /**
     * 定义齿轮上的每个点
     */
    static class BreadthPoint {
        PointF point;//点
        float angle;//角度

        BreadthPoint(PointF point, float angle) {
            this.point = point;
            this.angle = angle;
        }

        @Override
        public String toString() {
            return "BreadthP {f=" + point + ", angular=" + angle +
                    "}";
        }
    }

    /**
     * 齿轮
     */
    static class Gear {
        private float angle;//角度
        private List<BreadthPoint> points = new ArrayList<>();//点集（BreadthPoint对象）
        private PointF center;//中心坐标
        private double angleStep;//每个齿轮占的角度
        private float radius;//半径
        private Path path = new Path();//绘制点用的路径
        private Path clipPath;//齿轮中心的mask圆

        //gt:齿轮的齿数
        Gear(PointF center, int gt, float radius, float angle) {
            this.center = center;
            // Points are placed every π/gt radians, so a full turn holds 2·gt steps, alternating
            // tooth and gap.
            angleStep = Math.PI / gt;//计算gear角度分割份数的依据
            this.radius = radius;
            setAngle(angle);
            clipPath = new Path();
            // The hole radius is 0.2 of the doubled radius passed in, that is 0.4 of the radius
            // used for the points.
            clipPath.addCircle(center.x, center.y, 0.2f * radius, Path.Direction.CW);//内圆
        }

        //角度
        void setAngle(float angle) {
            // Runs on every animation frame, rebuilding the point list and path from scratch.
            this.angle = angle;
            //以锯齿形的最高点为基准线计算其他点，则angular为基准线的角度值
            float angular = this.angle;
            points.clear();
            //生成一圈点，通过齿轮顶部的函数曲线连成一个封闭区间
            while (angular < this.angle + 2 * Math.PI) {
                PointF p = new PointF((float) (center.x + radius / 2 * Math.cos(angular)),
                        (float) (center.y + radius / 2 * Math.sin(angular)));
                points.add(new BreadthPoint(p, angular));
                angular += angleStep;
            }

            rebuildPath();
        }

        /**
         * 通过基准点（points）连成路径
         */
        void rebuildPath() {
            path.reset();
            path.moveTo(points.get(0).point.x, points.get(0).point.y);
            for (int i = 0; i < points.size(); i++) {
                //波动圆周经过的行程点
                BreadthPoint current, next;
                //用于制造波动效果的锚点
                float fA, distance;
                //相邻两个行程点中间加个锚点，以此形成波动圆周
                if (i < points.size() - 1) {
                    current = points.get(i);
                    next = points.get(i + 1);
                    fA = (current.angle + next.angle) / 2;//两个基准线的中间角度
                } else {//特殊处理最后一个点，和第一个点的公共锚点角度需加上2PIE
                    current = points.get(i);
                    next = points.get(0);
                    fA = (float) ((current.angle + next.angle + 2 * Math.PI) / 2);
                }

                //相邻两个点的距离
                distance = (float) Math.sqrt((next.point.x - current.point.x) * (next.point.x - current.point.x) +
                        (next.point.y - current.point.y) * (next.point.y - current.point.y));

                //计算锚点到中心的距离
                PointF fP = new PointF((next.point.x + current.point.x) / 2, (next.point.y + current.point.y) / 2);
                // Even steps pull the control point inward by the chord length and odd steps push
                // it outward, so the curves alternate gap and tooth; with 8 teeth the chord is
                // about 0.39 of the point radius.
                float fR = (float) Math.sqrt((fP.x - center.x) * (fP.x - center.x) + (fP.y - center.y) * (fP.y - center.y))
                        + (i % 2 == 0 ? -1 : 1) * distance;

                //计算控制点
                PointF finalP = new PointF((float) (center.x + Math.cos(fA) * fR),
                        (float) (center.y + fR * Math.sin(fA)));
                // The last iteration ends at point 0, closing the outline that the fill paint
                // draws.
                path.quadTo(finalP.x, finalP.y, next.point.x, next.point.y);
            }
        }

        Path getPath() {
            return path;
        }

        /**
         * clipOutPath on API 26 and later and the XOR clip on older levels both leave the inner
         * circle undrawn; save and restore keep that clip from affecting the other gear.
         */
        void draw(Canvas canvas, Paint paint) {
            canvas.save();
            //裁剪下齿轮的内部
            if (Build.VERSION.SDK_INT >= 26) {
                canvas.clipOutPath(clipPath);
            } else {
                canvas.clipPath(clipPath, Region.Op.XOR);
            }
            canvas.drawPath(getPath(), paint);
            canvas.restore();
        }
    }
}
