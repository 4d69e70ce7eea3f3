/*
 * Holds nine public int arrays, attrGroupA to attrGroupI, with 3, 2, 7, 5, 8, 8, 1, 4 and 6 ids,
 * fixed at class load. Each array lists its ids in ascending order. The arrays themselves are
 * mutable, so a write to an element is seen by every reader.
 */
package app.databinding;

public abstract class StyleableAttrs {
    public static final int[] attrGroupA = new int[]{2130968637, 2130968638, 2130968640};
    public static final int[] attrGroupB = new int[]{2130968914, 2130969758};
    public static final int[] attrGroupC = new int[]{2130968692, 2130968693, 2130968694, 2130968697, 2130969036, 2130969317, 2130969577};
    public static final int[] attrGroupD = new int[]{2130969035, 2130969442, 2130969490, 2130969491, 2130969561};
    public static final int[] attrGroupE = new int[]{16842901, 16842967, 16842969, 16843072, 16843692, 16843699, 16843700, 16843840};
    public static final int[] attrGroupF = new int[]{16843104, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648};
    public static final int[] attrGroupG = new int[]{2130968928};
    public static final int[] attrGroupH = new int[]{2130968725, 2130968731, 2130968732, 2130968933};
    public static final int[] attrGroupI = new int[]{2130968690, 2130968938, 2130969103, 2130969140, 2130969141, 2130969551};

}
