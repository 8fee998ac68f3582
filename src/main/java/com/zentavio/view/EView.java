/*
 * Draws a vision-test chart of black E shapes facing left, up, right or down, and turns swipes
 * into answers. Each E is sized in pixels from a per-level physical width and the screen's x dpi.
 * Drawing waits until setParams has supplied the size and level and the first global layout has
 * recorded the view size. Every onDraw then picks new random directions, marks one E as the
 * target, draws a finger under it on multi-E levels and reports the level's tallies. Each swipe
 * updates per-level right and error counts kept in a map, and these counts move the level up or
 * down or end the test through OnChangeInfoListener.
 */
package com.zentavio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zentavio.R;
import com.zentavio.common.CommonConstants;
import com.my.libcore.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as its own touch listener, and as a global layout listener while attached to a window.
 */
public class EView extends View implements ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener {

    /**
     * Direction codes shared by the drawn shapes, currentEDirectionList and getOrientation; a
     * swipe counts as right when its code equals the target E's code.
     */
    public static final int LEFT_DIRECTION = 0;
    public static final int TOP_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = 2;
    public static final int BOTTOM_DIRECTION = 3;

    private Context mContext;
    private Paint mPaint;
    /**
     * 窗口的宽度
     */
    private int windowWidth;
    /**
     * 窗口的高度
     */
    private int windowHeight;
    /**
     * 是否已经获取窗口参数
     */
    private boolean mOnce;
    /**
     * 指定要绘制的E的方向 0=左,1=上,2=右,3=下
     */
    private int currentDirection = 0;
    /**
     * 当前视力等级
     */
    private int visionLevel = 0;
    /**
     * E字的实际宽度（物理像素）
     */
    private float eWidth = 0;
    /**
     * 画笔的宽度，1/5eWidth
     */
    private float paintWidth = 0;
    /**
     * 默认手指图像的高度
     */
    private float initFingerHeight = 0;
    /**
     * 画笔的半径
     */
    private float halfPaintWidth = 0;
    /**
     * 是否设置过参数
     */
    private boolean paramsInit = false;
    /**
     * 画笔粗细因子
     */
    private static float PRO_PAINT = 1.0f / 5.0f;
    /**
     * y方向第一行的左上角坐标y
     */
    private float topY = 0;
    /**
     * 当前正确的一个E的x坐标
     */
    private float rightX = 0;
    /**
     * 当前显示的E的个数
     */
    private int currentECount = 1;
    /**
     * 当前正确的一个E是第几个E
     */
    private int currentRightEIndex = 0;
    /**
     * 当前屏幕上的E的方向
     */
    private List<Integer> currentEDirectionList = new ArrayList<>();

    private float downX;
    private float downY;
    /**
     * 配置的最小等级
     */
    private int minLevel = -1;

    /**
     * Loaded once in the constructor, then scaled on each draw to initFingerHeight tall and five
     * sixths of that wide.
     */
    private Bitmap fingerBitmap;
    private OnChangeInfoListener mOnChangeInfoListener;
    /**
     * Minimum travel in pixels, on either axis, between touch down and touch up for a gesture to
     * count as an answer.
     */
    private int mTouchSlop;
    /**
     * Horizontal dots per inch, used by initEWidth to turn the level's width in millimetres into
     * pixels.
     */
    private float xdpi;

    /**
     * Right and error tallies keyed by vision level. They persist when the level drops and later
     * rises again, so counts from an earlier visit still apply to the limits in yesSlide and
     * noSlide.
     */
    private Map<Integer, RightErrorNumber> rightErrorNumberMap = new HashMap<>();

    public EView(Context context) {
        this(context, null);
    }

    public EView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLACK);
        // Replaced by setParams or initEWidth with one fifth of the E width; onDraw draws nothing
        // before setParams has run.
        mPaint.setStrokeWidth(10);

        fingerBitmap = getBitmap(mContext, R.mipmap.icon_finger);

        // Fixed at 200 px whatever the screen density, so taps and small drags give no answer.
        mTouchSlop = 200;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        xdpi = dm.xdpi;

        setOnTouchListener(this);

        // Level 0 is the lowest the width table holds, when no minimum level has been stored.
        minLevel = (Integer) SPUtils.getInstance(mContext).get("minVisionLevel", 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Positions can't be worked out until setParams gives the E size and the first
        // onGlobalLayout gives the view size; until both have happened the view stays blank.
        if (!paramsInit) return;
        if (!mOnce) return;


        // Levels 0 to 2 show one E and no finger, so only the E's own height is centred; other
        // levels also leave room for the 35 px gap and the finger below.
        if (isSingleE()) {
            //y的坐标为(窗口高度-eWidth)/2
            topY = (windowHeight - eWidth) / 2.0f;
        } else {
            //y的坐标为(窗口高度-(eWidth+35+手指图片的高度))/2 + 70
            topY = 70 + (windowHeight - (eWidth + 35 + initFingerHeight)) / 2.0f;
        }
        // Directions are picked again on every draw, so any redraw, including each invalidate
        // after an answer, shows a new random row and a new target.
        produceE();
        for (int i = 0; i < currentEDirectionList.size(); i++) {
            drawE(canvas, i, currentEDirectionList.get(i));
        }
        if (!isSingleE()) {
            drawFinger(canvas);
        }
        // Passing 0 and 0 changes no counts; it only fetches this level's tally, creating it if
        // absent, so the listener sees the current numbers on every draw.
        RightErrorNumber rightError = getRightError(visionLevel, 0, 0);
        int right = rightError.getRight();
        int error = rightError.getError();

        if (mOnChangeInfoListener != null) {
            mOnChangeInfoListener.rightErrorNum(right, error);
        }
    }

    /**
     * Sets currentECount to how many E's of eWidth with 100 px gaps fit across windowWidth, up to
     * 8, then fills the directions and picks the target. Example: eWidth 300 in width 1080 fits 1
     * (300) and 2 (700) but not 3 (1100), giving 2 E's. On multi-E levels at least one E must fit,
     * since a count of 0 makes Random.nextInt(0) throw IllegalArgumentException.
     */
    private void produceE() {
        //计算一行最多能容纳的E的个数(E之间间隔100)
        currentECount = 8;
        for (int i = 1; i <= 8; i++) {
            if (eWidth * i + 100 * (i - 1) > windowWidth) {
                currentECount = i - 1;
                break;
            }
        }
        //标准视力检测 仅产生一个E
        if (isSingleE()) {
            currentECount = 1;
        }

        currentEDirectionList.clear();
        for (int i = 0; i < currentECount; i++) {
            int d = new Random().nextInt(4);
            currentEDirectionList.add(d);
        }
        currentRightEIndex = new Random().nextInt(currentECount);
        // currentDirection is the answer that onTouch compares each swipe against.
        currentDirection = currentEDirectionList.get(currentRightEIndex);
    }

    /**
     * Levels 0, 1 and 2 are the single-E mode; every higher level shows a row of E's and the
     * finger.
     */
    private boolean isSingleE() {
        return visionLevel == 0 || visionLevel == 1 || visionLevel == 2;
    }


    private void drawE(Canvas canvas, int index, int direction) {
        // Centres the whole row, then steps by eWidth plus the 100 px gap for each index. Example:
        // 2 E's of 300 in width 1080 span 700, so index 0 starts at 190 and index 1 at 590. The
        // target's x is kept in rightX for drawFinger, which runs after all E's are drawn.
        float startX = (windowWidth - (eWidth * currentECount + 100 * (currentECount - 1))) / 2.0f
                + (eWidth + 100) * index;
        if (index == currentRightEIndex) {
            rightX = startX;
        }
        // A code outside 0 to 3 draws nothing; produceE only produces codes 0 to 3.
        switch (direction) {
            case LEFT_DIRECTION:
                drawLeftE(canvas, startX);
                break;
            case TOP_DIRECTION:
                drawTopE(canvas, startX);
                break;
            case RIGHT_DIRECTION:
                drawRightE(canvas, startX);
                break;
            case BOTTOM_DIRECTION:
                drawBottomE(canvas, startX);
                break;
        }
    }

    /**
     * 绘制左边的E
     */
    private void drawLeftE(Canvas canvas, float startX) {
        // The E is a 5 by 5 grid of strokes, each paintWidth thick. A line's stroke is centred on
        // its coordinates, so adding halfPaintWidth puts the stroke's edge on a grid edge. Here a
        // vertical bar fills column 4 and horizontal bars fill rows 0, 2 and 4, so the opening
        // faces left.
        canvas.drawLine(startX + halfPaintWidth + paintWidth * 4, topY, startX + halfPaintWidth + paintWidth * 4, topY + eWidth, mPaint);
        canvas.drawLine(startX, topY + halfPaintWidth, startX + eWidth, topY + halfPaintWidth, mPaint);
        canvas.drawLine(startX, topY + paintWidth * 2 + halfPaintWidth, startX + eWidth, topY + paintWidth * 2 + halfPaintWidth, mPaint);
        canvas.drawLine(startX, topY + paintWidth * 4 + halfPaintWidth, startX + eWidth, topY + paintWidth * 4 + halfPaintWidth, mPaint);
    }

    /**
     * 绘制上面的E
     */
    private void drawTopE(Canvas canvas, float startX) {
        // Three vertical bars in columns 0, 2 and 4, joined by a horizontal bar in row 4, leave
        // the opening at the top.
        canvas.drawLine(startX + halfPaintWidth, topY, startX + halfPaintWidth, topY + eWidth, mPaint);
        canvas.drawLine(startX + halfPaintWidth + paintWidth * 2, topY, startX + halfPaintWidth + paintWidth * 2, topY + eWidth, mPaint);
        canvas.drawLine(startX + halfPaintWidth + paintWidth * 4, topY, startX + halfPaintWidth + paintWidth * 4, topY + eWidth, mPaint);
        canvas.drawLine(startX, topY + paintWidth * 4 + halfPaintWidth, startX + eWidth, topY + paintWidth * 4 + halfPaintWidth, mPaint);
    }

    /**
     * 绘制右面的E
     */
    private void drawRightE(Canvas canvas, float startX) {
        // A vertical bar in column 0 with horizontal bars in rows 0, 2 and 4, so the opening faces
        // right.
        canvas.drawLine(startX + halfPaintWidth, topY, startX + halfPaintWidth, topY + eWidth, mPaint);
        canvas.drawLine(startX, topY + halfPaintWidth, startX + eWidth, topY + halfPaintWidth, mPaint);
        canvas.drawLine(startX, topY + paintWidth * 2 + halfPaintWidth, startX + eWidth, topY + paintWidth * 2 + halfPaintWidth, mPaint);
        canvas.drawLine(startX, topY + paintWidth * 4 + halfPaintWidth, startX + eWidth, topY + paintWidth * 4 + halfPaintWidth, mPaint);
    }

    /**
     * 绘制下面的E
     */
    private void drawBottomE(Canvas canvas, float startX) {
        // The same three vertical bars as the up shape, joined along row 0 instead, so the opening
        // faces down.
        canvas.drawLine(startX + halfPaintWidth, topY, startX + halfPaintWidth, topY + eWidth, mPaint);
        canvas.drawLine(startX + halfPaintWidth + paintWidth * 2, topY, startX + halfPaintWidth + paintWidth * 2, topY + eWidth, mPaint);
        canvas.drawLine(startX + halfPaintWidth + paintWidth * 4, topY, startX + halfPaintWidth + paintWidth * 4, topY + eWidth, mPaint);
        canvas.drawLine(startX, topY + halfPaintWidth, startX + eWidth, topY + halfPaintWidth, mPaint);
    }

    /**
     * On SDK levels above 21 the resource is drawn through its Drawable into an ARGB_8888 bitmap
     * at the drawable's intrinsic size, which also handles vector drawables; older levels decode
     * it directly with BitmapFactory.
     */
    private static Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmapTemp;
        if (android.os.Build.VERSION.SDK_INT > 21) {
            Drawable vectorDrawable = context.getDrawable(resId);
            bitmapTemp = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapTemp);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmapTemp = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmapTemp;
    }

    /**
     * The matrix scales the bitmap to fHeight wide and initFingerHeight tall and centres it under
     * the target E, 35 px below it. Example: a 60 px wide bitmap with initFingerHeight 120 gives
     * fHeight 100 and an x scale of 1.667. The first translate puts the left edge at rightX +
     * eWidth/2 - 30 and the second shifts it by 30 - 50 = -20, so the 100 px finger spans the E's
     * centre ± 50.
     */
    private void drawFinger(Canvas canvas) {
        if (isSingleE()) return;
        //手指宽度为手指高度的5/6
        float fHeight = initFingerHeight * 5.0f / 6.0f;
        float startY = topY + eWidth + 35;
        float startX = rightX + eWidth / 2.0f - fingerBitmap.getWidth() / 2;
        Matrix matrix = new Matrix();
        //移动手指到指定位置
        matrix.postTranslate(startX, startY);
        //算出x轴缩放系数
        float prox = fHeight / (float) fingerBitmap.getWidth();
        //算出y轴缩放系数
        float proY = initFingerHeight / (float) fingerBitmap.getHeight();
        // preScale applies before the translate already set, so the translation itself is not
        // scaled.
        matrix.preScale(prox, proY);
        //再次调整x轴坐标，保证手指对E
        matrix.postTranslate(fingerBitmap.getWidth() / 2 - (prox * fingerBitmap.getWidth()) / 2.0f, 0);
        canvas.drawBitmap(fingerBitmap, matrix, mPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow removes this listener again.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 获取窗口宽高
     */
    @Override
    public void onGlobalLayout() {
        // Size is read at the first layout only; later size changes are not picked up, so the row
        // keeps the first width and height.
        if (!mOnce) {
            windowWidth = getWidth();
            windowHeight = getHeight();
            setVisibility(VISIBLE);
            mOnce = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Below API 16 only the older removeGlobalOnLayoutListener name exists.
        if (Build.VERSION.SDK_INT < 16) {
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            //使用新的注销方法
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the down and up points matter; the path between them is ignored. Example: down at
        // (100, 500) and up at (400, 450) travel 300 across, which is beyond 200, and
        // getOrientation reads right.
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_UP:
                float xff = x - downX;
                float yff = y - downY;
                if (Math.abs(xff) > mTouchSlop || Math.abs(yff) > mTouchSlop) {
                    int orientation = getOrientation(xff, yff);
                    if (orientation == currentDirection) {
                        //正确的滑动
                        yesSlide();
                    } else {
                        //错误的滑动
                        noSlide();
                    }
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture, including the ACTION_UP it judges,
        // coming to this listener.
        return true;
    }

    /**
     * 根据横向分离和竖向分离的大小判断主要滑动方向
     */
    private int getOrientation(float xff, float yff) {
        // When both distances are equal the vertical branch wins. Screen y grows downward, so a
        // positive yff is a downward swipe.
        if (Math.abs(xff) > Math.abs(yff)) {
            //在x方向滑动
            if (xff > 0) {
                return RIGHT_DIRECTION;
            } else {
                return LEFT_DIRECTION;
            }
        } else {
            if (yff > 0) {
                return BOTTOM_DIRECTION;
            } else {
                return TOP_DIRECTION;
            }
        }
    }

    /**
     * Adds a right answer to the current level. At the top level the test ends at 4 rights, and
     * otherwise a new row is drawn. Below the top, 4 rights end the test at this level, fewer than
     * 2 errors move up a level, and anything else draws a new row at the same level. Example: at
     * level 3 with 1 error, a 2nd right moves to level 4.
     */
    private void yesSlide() {
        RightErrorNumber rightError = getRightError(visionLevel, 1, 0);
        int right = rightError.getRight();
        int error = rightError.getError();
        if (visionLevel == CommonConstants.E_PHYSICS_WIDTHS.length - 1) {
            if (right < 4) {
                //重新绘制一个E
                invalidate();
            } else {
                mOnChangeInfoListener.completeCollection(visionLevel);
            }
        } else {
            if (right == 4) {
                mOnChangeInfoListener.completeCollection(visionLevel);
            } else {
                if (error < 2) {//错误少于2次，升级
                    nextLevel();
                } else {
                    //重新绘制一个E
                    invalidate();
                }
            }
        }
    }


    /**
     * Adds an error to the current level. Above minLevel any wrong swipe drops one level. At
     * minLevel new rows keep coming until the 3rd error there ends the test. It is public and can
     * be called apart from touch handling.
     */
    public void noSlide() {
        RightErrorNumber rightError = getRightError(visionLevel, 0, 1);
        int error = rightError.getError();
        if (visionLevel == minLevel) {
            if (error < 3) {
                //重新绘制一个E
                invalidate();
            } else {
                mOnChangeInfoListener.completeCollection(visionLevel);
            }
        } else {
            proLevel();
        }
    }



    /*************************************************私有方法**************************************************************/

    class RightErrorNumber {
        /**
         * Mutable tally for one level; getRightError hands out the stored object, so each change
         * goes straight into the map.
         */
        int right;
        int error;

        public int getRight() {
            return right;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    /**
     * Adds the given amounts to the level's tally, creating it with those amounts on first use,
     * and returns the stored object.
     */
    private RightErrorNumber getRightError(int level, int right, int error) {
        RightErrorNumber rightErrorNumber;
        if (rightErrorNumberMap.containsKey(level)) {
            rightErrorNumber = rightErrorNumberMap.get(level);
            rightErrorNumber.setRight(rightErrorNumber.getRight() + right);
            rightErrorNumber.setError(rightErrorNumber.getError() + error);
        } else {
            rightErrorNumber = new RightErrorNumber();
            rightErrorNumber.setRight(right);
            rightErrorNumber.setError(error);
            rightErrorNumberMap.put(level, rightErrorNumber);
        }
        return rightErrorNumber;
    }

    //=========================================视力升级控制=================================

    private void nextLevel() {
        // Never goes past the last entry of E_PHYSICS_WIDTHS; at the top level it does nothing,
        // not even a redraw.
        if (visionLevel < CommonConstants.E_PHYSICS_WIDTHS.length - 1) {
            visionLevel++;
            initEWidth();
            invalidate();
        }
    }

    private void proLevel() {
        // Never drops below minLevel, but it redraws either way, so a new row appears even when
        // the level stays the same.
        if (visionLevel > minLevel) {
            visionLevel--;
            initEWidth();
        }
        invalidate();
    }


    private void initEWidth() {
        //物理宽度(mm)换算为英寸(1mm=0.0393701英寸)，再乘以dpi得到像素宽度
        eWidth = CommonConstants.E_PHYSICS_WIDTHS[visionLevel] * 0.0393701f * xdpi;
        paintWidth = eWidth * PRO_PAINT;
        mPaint.setStrokeWidth(paintWidth);
        halfPaintWidth = paintWidth / 2.0f;
        if (mOnChangeInfoListener != null) {
            mOnChangeInfoListener.changeLevel(visionLevel);
        }
    }

    /**
     * 设置E的宽度、手指图像高度和视力等级
     */
    public void setParams(float eWidth, int fingerHeight, int visionLvl) {
        // Here eWidth comes in pixels from the caller, not from the width table, and changeLevel
        // is not called; the first level change through initEWidth switches to the table width.
        // This call does not trigger a redraw.
        this.eWidth = eWidth;
        this.initFingerHeight = fingerHeight;
        this.visionLevel = visionLvl;
        paramsInit = true;
        paintWidth = eWidth * PRO_PAINT;
        mPaint.setStrokeWidth(paintWidth);
        halfPaintWidth = paintWidth / 2.0f;
    }


    /*****************************************公开接口*****************************************************/
    public void setOnChangeInfoListener(OnChangeInfoListener mOnChangeInfoListener) {
        this.mOnChangeInfoListener = mOnChangeInfoListener;
    }

    /**
     * changeLevel fires from initEWidth, completeCollection when yesSlide or noSlide ends the test
     * at a level, and rightErrorNum after every draw with that level's counts.
     */
    public interface OnChangeInfoListener {

        void changeLevel(int level);

        void completeCollection(int level);

        void rightErrorNum(int right, int error);
    }
}
