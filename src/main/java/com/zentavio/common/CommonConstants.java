package com.zentavio.common;

/**
 * Standard 5 m logarithmic chart, 14 levels; the level arrays share one index.
 */
public class CommonConstants {
    /**
     * Decimal vision per level.
     */
    public static final float[] DECIMAL_VISION_LEVELS = {0.1f, 0.12f, 0.15f, 0.2f, 0.25f, 0.3f, 0.4f,
            0.5f, 0.6f, 0.8f, 1.0f, 1.2f, 1.5f, 2.0f};

    /**
     * Five-point (logarithmic) vision per level.
     */
    public static final float[] VISION_LEVELS = {4.0f, 4.1f, 4.2f, 4.3f, 4.4f, 4.5f, 4.6f,
            4.7f, 4.8f, 4.9f, 5.0f, 5.1f, 5.2f, 5.3f};

    /**
     * Width of the E in mm per level: 7.27 mm x 10^(5.0 - level), index 0 the largest.
     */
    public static final float[] E_PHYSICS_WIDTHS = {72.7f, 57.7f, 45.9f, 36.4f, 28.9f, 23.0f, 18.3f,
            14.5f, 11.5f, 9.2f, 7.3f, 5.8f, 4.6f, 3.6f};

    /**
     * Tip shown before each test item: 0 right naked, 1 right corrected, 2 left naked, 3 left
     * corrected.
     */
    public static final String[] TEST_E_TIPS = {
            "请摘下眼镜，遮住左眼，用右眼进行裸眼视力测试，按E字开口方向滑动屏幕",
            "请戴上眼镜，遮住左眼，用右眼进行矫正视力测试，按E字开口方向滑动屏幕",
            "请摘下眼镜，遮住右眼，用左眼进行裸眼视力测试，按E字开口方向滑动屏幕",
            "请戴上眼镜，遮住右眼，用左眼进行矫正视力测试，按E字开口方向滑动屏幕"};
}
