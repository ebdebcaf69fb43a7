/*
 * Lookup tables for attribute sets of styled views, held in two kinds of static members. The int
 * arrays STYLEABLE_1 to STYLEABLE_142 each list one set's values, and every array checked here
 * keeps them in ascending order. The int constants named STYLEABLE_N_INDEX_K each hold K, a
 * zero-based position inside array STYLEABLE_N, so a caller reads one value as
 * STYLEABLE_N[STYLEABLE_N_INDEX_K]. The class has no methods. Its only state is what static
 * initialization puts into the arrays, so the two kinds of member stay consistent only as long as
 * each constant still matches the layout of its own array.
 */
package resources;

/**
 * Attribute sets of styled views, each followed in numbering by the constants that give
 * the position of one attribute within that set.
 */
public final class ResourceIds {
    /**
     * An index constant named STYLEABLE_N_INDEX_K always holds K, and each one checked here falls
     * inside the bounds of its array. For example, STYLEABLE_24[10] reads 2130968678. The field is
     * static final with a literal initializer, so Java treats it as a compile-time constant and
     * copies the number into every class that uses it. A changed value therefore reaches callers
     * that were already compiled only once they are rebuilt.
     */
    public static final int STYLEABLE_24_INDEX_10 = 10;
    /**
     * STYLEABLE_29 has 42 entries, and STYLEABLE_29[33] reads 2130969096. The order of declaration
     * does not follow the order of the arrays. Constants of different sets are interleaved, so the
     * constant for a given position can sit anywhere in the class. Search for it by name, not by
     * the lines around it.
     */
    public static final int STYLEABLE_29_INDEX_33 = 33;
    /**
     * STYLEABLE_74[16] reads 2130969510. The same value sits at STYLEABLE_29[36] and
     * STYLEABLE_78[7], so one value can occupy different positions in different sets. An index
     * constant must only be applied to the array named in its own prefix: STYLEABLE_29[16], for
     * instance, gives 2130968769 instead.
     */
    public static final int STYLEABLE_74_INDEX_16 = 16;
    public static final int STYLEABLE_99_INDEX_13 = 13;
    public static final int STYLEABLE_129_INDEX_12 = 12;
    public static final int STYLEABLE_132_INDEX_20 = 20;
    public static final int STYLEABLE_133_INDEX_1 = 1;
    public static final int STYLEABLE_24_INDEX_11 = 11;
    public static final int STYLEABLE_29_INDEX_34 = 34;
    public static final int STYLEABLE_74_INDEX_19 = 19;
    /**
     * STYLEABLE_115 has ten entries, and this class names every position from 0 to 9, so a
     * constant reaches each entry. Position 0 reads 2130968892. The array skips 2130968897, so
     * position 5 reads 2130968898 and the value cannot be worked out by adding the index to the
     * first entry.
     */
    public static final int STYLEABLE_115_INDEX_0 = 0;
    public static final int STYLEABLE_129_INDEX_13 = 13;
    public static final int STYLEABLE_132_INDEX_21 = 21;
    public static final int STYLEABLE_133_INDEX_2 = 2;
    public static final int STYLEABLE_24_INDEX_12 = 12;
    public static final int STYLEABLE_29_INDEX_35 = 35;
    public static final int STYLEABLE_74_INDEX_20 = 20;
    /**
     * STYLEABLE_82 has two entries, and the constants for positions 0 and 1 cover both. Its value
     * at position 1, 2130969822, is also the last entry of STYLEABLE_79 (position 10) and the only
     * entry of STYLEABLE_127.
     */
    public static final int STYLEABLE_82_INDEX_0 = 0;
    public static final int STYLEABLE_115_INDEX_1 = 1;
    public static final int STYLEABLE_129_INDEX_14 = 14;
    public static final int STYLEABLE_132_INDEX_22 = 22;
    public static final int STYLEABLE_24_INDEX_13 = 13;
    public static final int STYLEABLE_29_INDEX_36 = 36;
    public static final int STYLEABLE_74_INDEX_21 = 21;
    public static final int STYLEABLE_82_INDEX_1 = 1;
    /**
     * STYLEABLE_101 has 35 entries, and its constants name positions 0 to 27 and 30 to 34.
     * Positions 28 and 29 hold 2130969531 and 2130969539 and get no constant in this class. Code
     * that reads them has to use the literal index, and that index must be changed by hand if an
     * entry is ever inserted before them.
     */
    public static final int STYLEABLE_101_INDEX_0 = 0;
    public static final int STYLEABLE_115_INDEX_2 = 2;
    public static final int STYLEABLE_129_INDEX_15 = 15;
    public static final int STYLEABLE_132_INDEX_23 = 23;
    public static final int STYLEABLE_24_INDEX_14 = 14;
    public static final int STYLEABLE_29_INDEX_37 = 37;
    /**
     * STYLEABLE_54 has three entries, with constants for positions 0, 1 and 2; index 0 reads
     * 16843017. Any index of 3 or more throws ArrayIndexOutOfBoundsException at run time, and the
     * compiler does not check that a constant stays within its array.
     */
    public static final int STYLEABLE_54_INDEX_0 = 0;
    public static final int STYLEABLE_101_INDEX_1 = 1;
    public static final int STYLEABLE_115_INDEX_3 = 3;
    public static final int STYLEABLE_129_INDEX_16 = 16;
    public static final int STYLEABLE_132_INDEX_24 = 24;
    public static final int STYLEABLE_24_INDEX_15 = 15;
    /**
     * The constants for STYLEABLE_29 jump from 37 to 39, so position 38, which holds 2130969539,
     * has no name here. Positions 39, 40 and 41 read 2130969568, 2130969718 and 2130969733; the
     * last of these is the final entry of the array.
     */
    public static final int STYLEABLE_29_INDEX_39 = 39;
    public static final int STYLEABLE_54_INDEX_1 = 1;
    /**
     * STYLEABLE_75 has four entries, each with a constant. Its last two values, 2130969528 and
     * 2130969581, also appear in STYLEABLE_30, but there at positions 4 and 6. A shared value does
     * not imply a shared position.
     */
    public static final int STYLEABLE_75_INDEX_0 = 0;
    public static final int STYLEABLE_83_INDEX_0 = 0;
    public static final int STYLEABLE_101_INDEX_2 = 2;
    public static final int STYLEABLE_115_INDEX_4 = 4;
    public static final int STYLEABLE_129_INDEX_17 = 17;
    public static final int STYLEABLE_132_INDEX_25 = 25;
    /**
     * STYLEABLE_20 has twelve entries, and its constants for positions 0 to 11 are spread one per
     * group further down. Position 0 reads 2130968649 and position 11 reads 2130969827.
     */
    public static final int STYLEABLE_20_INDEX_0 = 0;
    public static final int STYLEABLE_24_INDEX_16 = 16;
    public static final int STYLEABLE_29_INDEX_40 = 40;
    public static final int STYLEABLE_54_INDEX_2 = 2;
    public static final int STYLEABLE_75_INDEX_1 = 1;
    public static final int STYLEABLE_83_INDEX_1 = 1;
    public static final int STYLEABLE_101_INDEX_3 = 3;
    public static final int STYLEABLE_115_INDEX_5 = 5;
    public static final int STYLEABLE_129_INDEX_18 = 18;
    public static final int STYLEABLE_132_INDEX_26 = 26;
    public static final int STYLEABLE_20_INDEX_1 = 1;
    public static final int STYLEABLE_24_INDEX_17 = 17;
    public static final int STYLEABLE_29_INDEX_41 = 41;
    public static final int STYLEABLE_75_INDEX_2 = 2;
    public static final int STYLEABLE_101_INDEX_4 = 4;
    public static final int STYLEABLE_115_INDEX_6 = 6;
    public static final int STYLEABLE_129_INDEX_19 = 19;
    public static final int STYLEABLE_132_INDEX_27 = 27;
    public static final int STYLEABLE_20_INDEX_2 = 2;
    public static final int STYLEABLE_24_INDEX_18 = 18;
    public static final int STYLEABLE_75_INDEX_3 = 3;
    public static final int STYLEABLE_101_INDEX_5 = 5;
    public static final int STYLEABLE_115_INDEX_7 = 7;
    public static final int STYLEABLE_129_INDEX_20 = 20;
    public static final int STYLEABLE_132_INDEX_28 = 28;
    public static final int STYLEABLE_20_INDEX_3 = 3;
    public static final int STYLEABLE_24_INDEX_19 = 19;
    /**
     * STYLEABLE_85 and STYLEABLE_86 both have three entries with a constant for each position.
     * They share 16844159 at position 1 and 2130969260 at position 2, but differ at position 0
     * (16843958 against 16842804). STYLEABLE_85_INDEX_2 and STYLEABLE_86_INDEX_2 therefore pick
     * the same value, each from its own array.
     */
    public static final int STYLEABLE_85_INDEX_0 = 0;
    public static final int STYLEABLE_101_INDEX_6 = 6;
    public static final int STYLEABLE_115_INDEX_8 = 8;
    public static final int STYLEABLE_129_INDEX_21 = 21;
    public static final int STYLEABLE_132_INDEX_29 = 29;
    public static final int STYLEABLE_20_INDEX_4 = 4;
    public static final int STYLEABLE_24_INDEX_20 = 20;
    /**
     * STYLEABLE_76 has ten entries, and its constants name positions 1, 2, 3, 4, 6, 7, 8 and 9.
     * Position 0 (16843277) and position 5 (2130969435) have no constant. Position 1 reads
     * 2130968924.
     */
    public static final int STYLEABLE_76_INDEX_1 = 1;
    public static final int STYLEABLE_85_INDEX_1 = 1;
    public static final int STYLEABLE_101_INDEX_7 = 7;
    public static final int STYLEABLE_115_INDEX_9 = 9;
    public static final int STYLEABLE_129_INDEX_22 = 22;
    public static final int STYLEABLE_132_INDEX_30 = 30;
    public static final int STYLEABLE_20_INDEX_5 = 5;
    public static final int STYLEABLE_24_INDEX_21 = 21;
    /**
     * STYLEABLE_32 has two entries, 2130968797 and 2130968800, and each has a constant. Index 1 is
     * the highest that can be read without an exception.
     */
    public static final int STYLEABLE_32_INDEX_0 = 0;
    public static final int STYLEABLE_76_INDEX_2 = 2;
    public static final int STYLEABLE_85_INDEX_2 = 2;
    public static final int STYLEABLE_101_INDEX_8 = 8;
    public static final int STYLEABLE_129_INDEX_23 = 23;
    public static final int STYLEABLE_132_INDEX_31 = 31;
    public static final int STYLEABLE_20_INDEX_6 = 6;
    /**
     * This is the highest index for STYLEABLE_24, whose 24 entries run from position 0 to 23;
     * STYLEABLE_24[23] reads 2130969563. The class names positions 0 to 21 and 23, but not 22,
     * which holds 2130969539.
     */
    public static final int STYLEABLE_24_INDEX_23 = 23;
    public static final int STYLEABLE_32_INDEX_1 = 1;
    public static final int STYLEABLE_76_INDEX_3 = 3;
    public static final int STYLEABLE_101_INDEX_9 = 9;
    public static final int STYLEABLE_129_INDEX_24 = 24;
    public static final int STYLEABLE_132_INDEX_32 = 32;
    public static final int STYLEABLE_20_INDEX_7 = 7;
    /**
     * STYLEABLE_60 has seven entries, and only positions 3, 4 and 5 are named; STYLEABLE_60[3]
     * reads 2130969448. The same seven values appear inside STYLEABLE_24 at positions 14 to 20, so
     * STYLEABLE_60[3] equals STYLEABLE_24[17]. The offset of 14 between the two sets is why their
     * constants differ.
     */
    public static final int STYLEABLE_60_INDEX_3 = 3;
    public static final int STYLEABLE_76_INDEX_4 = 4;
    public static final int STYLEABLE_86_INDEX_0 = 0;
    public static final int STYLEABLE_101_INDEX_10 = 10;
    /**
     * STYLEABLE_117 has eight entries, with constants for positions 2 to 6. Its first five values
     * match the first five of STYLEABLE_24, so STYLEABLE_117_INDEX_2 and STYLEABLE_24_INDEX_2 both
     * lead to 16843840. The two arrays part ways from position 5, where STYLEABLE_117 holds
     * 2130968891 and STYLEABLE_24 holds 2130968672.
     */
    public static final int STYLEABLE_117_INDEX_2 = 2;
    public static final int STYLEABLE_129_INDEX_25 = 25;
    public static final int STYLEABLE_132_INDEX_33 = 33;
    public static final int STYLEABLE_20_INDEX_8 = 8;
    public static final int STYLEABLE_33_INDEX_0 = 0;
    public static final int STYLEABLE_60_INDEX_4 = 4;
    public static final int STYLEABLE_76_INDEX_6 = 6;
    public static final int STYLEABLE_86_INDEX_1 = 1;
    public static final int STYLEABLE_101_INDEX_11 = 11;
    public static final int STYLEABLE_117_INDEX_3 = 3;
    public static final int STYLEABLE_129_INDEX_26 = 26;
    public static final int STYLEABLE_132_INDEX_34 = 34;
    public static final int STYLEABLE_20_INDEX_9 = 9;
    public static final int STYLEABLE_33_INDEX_1 = 1;
    public static final int STYLEABLE_60_INDEX_5 = 5;
    public static final int STYLEABLE_76_INDEX_7 = 7;
    public static final int STYLEABLE_86_INDEX_2 = 2;
    public static final int STYLEABLE_101_INDEX_12 = 12;
    public static final int STYLEABLE_117_INDEX_4 = 4;
    public static final int STYLEABLE_132_INDEX_35 = 35;
    public static final int STYLEABLE_20_INDEX_10 = 10;
    /**
     * This is the only constant declared for the 13-entry STYLEABLE_27. STYLEABLE_27[3] reads
     * 2130968729, and position 2 holds 2130968728. The array opens with 16843071, the only entry
     * of STYLEABLE_3, followed by 16843072.
     */
    public static final int STYLEABLE_27_INDEX_3 = 3;
    public static final int STYLEABLE_33_INDEX_2 = 2;
    public static final int STYLEABLE_76_INDEX_8 = 8;
    public static final int STYLEABLE_101_INDEX_13 = 13;
    public static final int STYLEABLE_117_INDEX_5 = 5;
    /**
     * STYLEABLE_130 has 16 entries, and its constants name positions 0 to 10, 12 and 14. Positions
     * 11, 13 and 15 hold 16844165, 2130969076 and 2130969728 and have no constant. Position 0
     * reads 16842901.
     */
    public static final int STYLEABLE_130_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_36 = 36;
    public static final int STYLEABLE_20_INDEX_11 = 11;
    public static final int STYLEABLE_76_INDEX_9 = 9;
    public static final int STYLEABLE_101_INDEX_14 = 14;
    public static final int STYLEABLE_117_INDEX_6 = 6;
    public static final int STYLEABLE_130_INDEX_1 = 1;
    public static final int STYLEABLE_132_INDEX_37 = 37;
    /**
     * STYLEABLE_88 has five entries, and positions 0 to 4 each have a constant. Index 0 reads
     * 2130969280 and index 4 reads 2130969762.
     */
    public static final int STYLEABLE_88_INDEX_0 = 0;
    public static final int STYLEABLE_101_INDEX_15 = 15;
    public static final int STYLEABLE_130_INDEX_2 = 2;
    public static final int STYLEABLE_132_INDEX_38 = 38;
    /**
     * STYLEABLE_29[0] reads 16842804. The same value opens STYLEABLE_18, STYLEABLE_86,
     * STYLEABLE_113, STYLEABLE_114, STYLEABLE_133 and STYLEABLE_135. In those sets, index 0
     * therefore gives the same value whichever of them is used.
     */
    public static final int STYLEABLE_29_INDEX_0 = 0;
    public static final int STYLEABLE_77_INDEX_0 = 0;
    public static final int STYLEABLE_88_INDEX_1 = 1;
    public static final int STYLEABLE_101_INDEX_16 = 16;
    public static final int STYLEABLE_130_INDEX_3 = 3;
    public static final int STYLEABLE_132_INDEX_39 = 39;
    /**
     * STYLEABLE_22 has 17 entries, and this class names every position from 0 to 16. Index 0 reads
     * 2130968618 and index 16 reads 2130969508.
     */
    public static final int STYLEABLE_22_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_1 = 1;
    public static final int STYLEABLE_77_INDEX_1 = 1;
    public static final int STYLEABLE_88_INDEX_2 = 2;
    public static final int STYLEABLE_101_INDEX_17 = 17;
    public static final int STYLEABLE_130_INDEX_4 = 4;
    public static final int STYLEABLE_132_INDEX_40 = 40;
    public static final int STYLEABLE_22_INDEX_1 = 1;
    public static final int STYLEABLE_29_INDEX_2 = 2;
    public static final int STYLEABLE_77_INDEX_2 = 2;
    public static final int STYLEABLE_88_INDEX_3 = 3;
    public static final int STYLEABLE_101_INDEX_18 = 18;
    /**
     * STYLEABLE_120 has ten entries, with a constant for each position from 0 to 9. Index 0 reads
     * 16843039, and index 6 reads 2130968971, a value found in many other sets at other positions.
     */
    public static final int STYLEABLE_120_INDEX_0 = 0;
    public static final int STYLEABLE_130_INDEX_5 = 5;
    public static final int STYLEABLE_132_INDEX_41 = 41;
    public static final int STYLEABLE_22_INDEX_2 = 2;
    public static final int STYLEABLE_29_INDEX_3 = 3;
    public static final int STYLEABLE_77_INDEX_3 = 3;
    public static final int STYLEABLE_88_INDEX_4 = 4;
    public static final int STYLEABLE_101_INDEX_19 = 19;
    public static final int STYLEABLE_120_INDEX_1 = 1;
    public static final int STYLEABLE_130_INDEX_6 = 6;
    public static final int STYLEABLE_132_INDEX_42 = 42;
    public static final int STYLEABLE_22_INDEX_3 = 3;
    public static final int STYLEABLE_29_INDEX_4 = 4;
    public static final int STYLEABLE_77_INDEX_4 = 4;
    public static final int STYLEABLE_101_INDEX_20 = 20;
    public static final int STYLEABLE_120_INDEX_2 = 2;
    public static final int STYLEABLE_130_INDEX_7 = 7;
    public static final int STYLEABLE_132_INDEX_43 = 43;
    public static final int STYLEABLE_22_INDEX_4 = 4;
    public static final int STYLEABLE_29_INDEX_5 = 5;
    public static final int STYLEABLE_77_INDEX_5 = 5;
    public static final int STYLEABLE_101_INDEX_21 = 21;
    public static final int STYLEABLE_120_INDEX_3 = 3;
    public static final int STYLEABLE_130_INDEX_8 = 8;
    public static final int STYLEABLE_132_INDEX_44 = 44;
    public static final int STYLEABLE_22_INDEX_5 = 5;
    public static final int STYLEABLE_29_INDEX_6 = 6;
    public static final int STYLEABLE_77_INDEX_6 = 6;
    public static final int STYLEABLE_101_INDEX_22 = 22;
    public static final int STYLEABLE_120_INDEX_4 = 4;
    public static final int STYLEABLE_130_INDEX_9 = 9;
    public static final int STYLEABLE_132_INDEX_45 = 45;
    public static final int STYLEABLE_22_INDEX_6 = 6;
    public static final int STYLEABLE_29_INDEX_7 = 7;
    public static final int STYLEABLE_77_INDEX_7 = 7;
    public static final int STYLEABLE_101_INDEX_23 = 23;
    public static final int STYLEABLE_120_INDEX_5 = 5;
    public static final int STYLEABLE_130_INDEX_10 = 10;
    public static final int STYLEABLE_132_INDEX_46 = 46;
    public static final int STYLEABLE_22_INDEX_7 = 7;
    public static final int STYLEABLE_29_INDEX_8 = 8;
    public static final int STYLEABLE_77_INDEX_8 = 8;
    public static final int STYLEABLE_101_INDEX_24 = 24;
    public static final int STYLEABLE_120_INDEX_6 = 6;
    public static final int STYLEABLE_130_INDEX_12 = 12;
    public static final int STYLEABLE_132_INDEX_47 = 47;
    public static final int STYLEABLE_22_INDEX_8 = 8;
    public static final int STYLEABLE_29_INDEX_9 = 9;
    public static final int STYLEABLE_77_INDEX_9 = 9;
    public static final int STYLEABLE_101_INDEX_25 = 25;
    public static final int STYLEABLE_120_INDEX_7 = 7;
    public static final int STYLEABLE_130_INDEX_14 = 14;
    public static final int STYLEABLE_132_INDEX_48 = 48;
    public static final int STYLEABLE_22_INDEX_9 = 9;
    public static final int STYLEABLE_29_INDEX_10 = 10;
    /**
     * STYLEABLE_73 has six entries, and positions 0 to 5 each have a constant. Index 1 reads
     * 16843916 and indexes 2 to 5 read the run 2130969575 to 2130969578.
     */
    public static final int STYLEABLE_73_INDEX_0 = 0;
    public static final int STYLEABLE_101_INDEX_26 = 26;
    public static final int STYLEABLE_120_INDEX_8 = 8;
    public static final int STYLEABLE_132_INDEX_49 = 49;
    public static final int STYLEABLE_22_INDEX_10 = 10;
    public static final int STYLEABLE_29_INDEX_11 = 11;
    public static final int STYLEABLE_73_INDEX_1 = 1;
    /**
     * STYLEABLE_78 has 13 entries, and its constants name positions 0 to 7, 11 and 12. Positions
     * 8, 9 and 10 hold 2130969531, 2130969539 and 2130969610 and have no constant. Index 12, the
     * last, reads 2130969620.
     */
    public static final int STYLEABLE_78_INDEX_0 = 0;
    public static final int STYLEABLE_101_INDEX_27 = 27;
    public static final int STYLEABLE_120_INDEX_9 = 9;
    /**
     * STYLEABLE_131 holds a single value, 2130969723. Index 0 is therefore the only valid
     * position, and this is the only constant for it.
     */
    public static final int STYLEABLE_131_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_50 = 50;
    public static final int STYLEABLE_22_INDEX_11 = 11;
    public static final int STYLEABLE_29_INDEX_12 = 12;
    public static final int STYLEABLE_73_INDEX_2 = 2;
    public static final int STYLEABLE_78_INDEX_1 = 1;
    public static final int STYLEABLE_101_INDEX_30 = 30;
    public static final int STYLEABLE_132_INDEX_51 = 51;
    public static final int STYLEABLE_22_INDEX_12 = 12;
    public static final int STYLEABLE_29_INDEX_13 = 13;
    /**
     * STYLEABLE_48 has two entries, 2130968669 and 2130968670, each named. STYLEABLE_50 holds only
     * 2130968669, so STYLEABLE_48_INDEX_0 and STYLEABLE_50_INDEX_0 both lead to that value from
     * their own arrays.
     */
    public static final int STYLEABLE_48_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_3 = 3;
    public static final int STYLEABLE_78_INDEX_2 = 2;
    public static final int STYLEABLE_101_INDEX_31 = 31;
    /**
     * STYLEABLE_132 has 72 entries. The class names positions 0 to 59 and 62 to 71, leaving 60 and
     * 61 (2130969531 and 2130969539) without a constant. Index 0 reads 16842766 and index 71 reads
     * 2130969634.
     */
    public static final int STYLEABLE_132_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_52 = 52;
    public static final int STYLEABLE_22_INDEX_13 = 13;
    public static final int STYLEABLE_29_INDEX_14 = 14;
    public static final int STYLEABLE_48_INDEX_1 = 1;
    public static final int STYLEABLE_73_INDEX_4 = 4;
    public static final int STYLEABLE_78_INDEX_3 = 3;
    /**
     * STYLEABLE_98 has five entries, each with a constant. Index 3 reads 2130969302 and index 4,
     * the last, reads 2130969531.
     */
    public static final int STYLEABLE_98_INDEX_0 = 0;
    public static final int STYLEABLE_101_INDEX_32 = 32;
    public static final int STYLEABLE_132_INDEX_1 = 1;
    public static final int STYLEABLE_132_INDEX_53 = 53;
    public static final int STYLEABLE_22_INDEX_14 = 14;
    public static final int STYLEABLE_29_INDEX_15 = 15;
    public static final int STYLEABLE_73_INDEX_5 = 5;
    public static final int STYLEABLE_78_INDEX_4 = 4;
    public static final int STYLEABLE_98_INDEX_1 = 1;
    public static final int STYLEABLE_101_INDEX_33 = 33;
    public static final int STYLEABLE_132_INDEX_2 = 2;
    public static final int STYLEABLE_132_INDEX_54 = 54;
    public static final int STYLEABLE_22_INDEX_15 = 15;
    public static final int STYLEABLE_29_INDEX_16 = 16;
    /**
     * STYLEABLE_49 has 17 entries, and its constants cover positions 0 to 12, 15 and 16. Positions
     * 13 and 14 hold 2130969531 and 2130969539 and have no constant, the same pair that goes
     * unnamed in STYLEABLE_101 and STYLEABLE_132. Index 16 reads 2130969820.
     */
    public static final int STYLEABLE_49_INDEX_0 = 0;
    public static final int STYLEABLE_78_INDEX_5 = 5;
    public static final int STYLEABLE_98_INDEX_2 = 2;
    public static final int STYLEABLE_101_INDEX_34 = 34;
    public static final int STYLEABLE_132_INDEX_3 = 3;
    public static final int STYLEABLE_132_INDEX_55 = 55;
    public static final int STYLEABLE_22_INDEX_16 = 16;
    public static final int STYLEABLE_29_INDEX_17 = 17;
    public static final int STYLEABLE_49_INDEX_1 = 1;
    public static final int STYLEABLE_74_INDEX_0 = 0;
    public static final int STYLEABLE_78_INDEX_6 = 6;
    public static final int STYLEABLE_98_INDEX_3 = 3;
    public static final int STYLEABLE_132_INDEX_4 = 4;
    public static final int STYLEABLE_132_INDEX_56 = 56;
    /**
     * STYLEABLE_11 has nine entries, and positions 0 to 8 each have a constant. The array begins
     * with three values below 17000000 (16842964, 16843919, 16844096) before the larger ones, so
     * index 3 is the first to read 2130968971.
     */
    public static final int STYLEABLE_11_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_18 = 18;
    public static final int STYLEABLE_49_INDEX_2 = 2;
    public static final int STYLEABLE_74_INDEX_1 = 1;
    public static final int STYLEABLE_78_INDEX_7 = 7;
    public static final int STYLEABLE_98_INDEX_4 = 4;
    public static final int STYLEABLE_132_INDEX_5 = 5;
    public static final int STYLEABLE_132_INDEX_57 = 57;
    public static final int STYLEABLE_11_INDEX_1 = 1;
    /**
     * STYLEABLE_23 has three entries and a constant for each. Index 0 reads 16843072, index 1
     * reads 2130968864 and index 2 reads 2130969144.
     */
    public static final int STYLEABLE_23_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_19 = 19;
    public static final int STYLEABLE_49_INDEX_3 = 3;
    public static final int STYLEABLE_74_INDEX_2 = 2;
    public static final int STYLEABLE_78_INDEX_11 = 11;
    public static final int STYLEABLE_132_INDEX_6 = 6;
    public static final int STYLEABLE_132_INDEX_58 = 58;
    public static final int STYLEABLE_11_INDEX_2 = 2;
    public static final int STYLEABLE_23_INDEX_1 = 1;
    public static final int STYLEABLE_29_INDEX_20 = 20;
    public static final int STYLEABLE_49_INDEX_4 = 4;
    public static final int STYLEABLE_74_INDEX_3 = 3;
    public static final int STYLEABLE_78_INDEX_12 = 12;
    /**
     * STYLEABLE_99 has 14 entries, and this class names every position from 0 to 13. Index 1 reads
     * 2130968971, and index 13 reads 2130969362.
     */
    public static final int STYLEABLE_99_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_7 = 7;
    public static final int STYLEABLE_132_INDEX_59 = 59;
    public static final int STYLEABLE_11_INDEX_3 = 3;
    public static final int STYLEABLE_23_INDEX_2 = 2;
    public static final int STYLEABLE_29_INDEX_21 = 21;
    public static final int STYLEABLE_49_INDEX_5 = 5;
    public static final int STYLEABLE_74_INDEX_4 = 4;
    public static final int STYLEABLE_99_INDEX_1 = 1;
    /**
     * STYLEABLE_129 has 27 entries, each with a constant. For positions 0 to 21 the values run
     * without a gap from 2130969640, so the value equals 2130969640 plus the index; position 12
     * gives 2130969652. The run then skips two values, so position 22 reads 2130969663 rather than
     * 2130969662.
     */
    public static final int STYLEABLE_129_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_8 = 8;
    public static final int STYLEABLE_132_INDEX_62 = 62;
    public static final int STYLEABLE_11_INDEX_4 = 4;
    public static final int STYLEABLE_29_INDEX_22 = 22;
    public static final int STYLEABLE_49_INDEX_6 = 6;
    public static final int STYLEABLE_74_INDEX_5 = 5;
    /**
     * STYLEABLE_79 has eleven entries, and its constants name positions 0 to 4 and 6 to 10;
     * position 5 (2130968746) has none. Index 10 reads 2130969822.
     */
    public static final int STYLEABLE_79_INDEX_0 = 0;
    public static final int STYLEABLE_99_INDEX_2 = 2;
    public static final int STYLEABLE_129_INDEX_1 = 1;
    public static final int STYLEABLE_132_INDEX_9 = 9;
    public static final int STYLEABLE_132_INDEX_63 = 63;
    public static final int STYLEABLE_11_INDEX_5 = 5;
    public static final int STYLEABLE_24_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_23 = 23;
    public static final int STYLEABLE_49_INDEX_7 = 7;
    public static final int STYLEABLE_74_INDEX_6 = 6;
    public static final int STYLEABLE_79_INDEX_1 = 1;
    public static final int STYLEABLE_99_INDEX_3 = 3;
    /**
     * STYLEABLE_107 holds only 2130969334, which is also STYLEABLE_33[1]. STYLEABLE_107_INDEX_0
     * and STYLEABLE_33_INDEX_1 therefore reach the same value through different arrays.
     */
    public static final int STYLEABLE_107_INDEX_0 = 0;
    public static final int STYLEABLE_129_INDEX_2 = 2;
    public static final int STYLEABLE_132_INDEX_10 = 10;
    public static final int STYLEABLE_132_INDEX_64 = 64;
    public static final int STYLEABLE_11_INDEX_6 = 6;
    public static final int STYLEABLE_24_INDEX_1 = 1;
    public static final int STYLEABLE_29_INDEX_24 = 24;
    public static final int STYLEABLE_49_INDEX_8 = 8;
    public static final int STYLEABLE_74_INDEX_7 = 7;
    public static final int STYLEABLE_79_INDEX_2 = 2;
    public static final int STYLEABLE_99_INDEX_4 = 4;
    public static final int STYLEABLE_129_INDEX_3 = 3;
    public static final int STYLEABLE_132_INDEX_11 = 11;
    public static final int STYLEABLE_132_INDEX_65 = 65;
    public static final int STYLEABLE_11_INDEX_7 = 7;
    public static final int STYLEABLE_24_INDEX_2 = 2;
    public static final int STYLEABLE_29_INDEX_25 = 25;
    public static final int STYLEABLE_49_INDEX_9 = 9;
    public static final int STYLEABLE_74_INDEX_8 = 8;
    public static final int STYLEABLE_79_INDEX_3 = 3;
    public static final int STYLEABLE_99_INDEX_5 = 5;
    public static final int STYLEABLE_129_INDEX_4 = 4;
    public static final int STYLEABLE_132_INDEX_12 = 12;
    public static final int STYLEABLE_132_INDEX_66 = 66;
    public static final int STYLEABLE_11_INDEX_8 = 8;
    public static final int STYLEABLE_24_INDEX_3 = 3;
    public static final int STYLEABLE_29_INDEX_26 = 26;
    public static final int STYLEABLE_49_INDEX_10 = 10;
    public static final int STYLEABLE_74_INDEX_9 = 9;
    public static final int STYLEABLE_79_INDEX_4 = 4;
    public static final int STYLEABLE_99_INDEX_6 = 6;
    public static final int STYLEABLE_129_INDEX_5 = 5;
    public static final int STYLEABLE_132_INDEX_13 = 13;
    public static final int STYLEABLE_132_INDEX_67 = 67;
    public static final int STYLEABLE_24_INDEX_4 = 4;
    public static final int STYLEABLE_29_INDEX_27 = 27;
    public static final int STYLEABLE_49_INDEX_11 = 11;
    public static final int STYLEABLE_74_INDEX_10 = 10;
    public static final int STYLEABLE_79_INDEX_6 = 6;
    public static final int STYLEABLE_99_INDEX_7 = 7;
    public static final int STYLEABLE_129_INDEX_6 = 6;
    public static final int STYLEABLE_132_INDEX_14 = 14;
    public static final int STYLEABLE_132_INDEX_68 = 68;
    public static final int STYLEABLE_24_INDEX_5 = 5;
    public static final int STYLEABLE_29_INDEX_28 = 28;
    public static final int STYLEABLE_49_INDEX_12 = 12;
    public static final int STYLEABLE_74_INDEX_11 = 11;
    public static final int STYLEABLE_79_INDEX_7 = 7;
    public static final int STYLEABLE_99_INDEX_8 = 8;
    public static final int STYLEABLE_111_INDEX_0 = 0;
    public static final int STYLEABLE_129_INDEX_7 = 7;
    public static final int STYLEABLE_132_INDEX_15 = 15;
    public static final int STYLEABLE_132_INDEX_69 = 69;
    /**
     * STYLEABLE_13 has three consecutive values, 2130969252 to 2130969254, each with a constant at
     * positions 0, 1 and 2.
     */
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_24_INDEX_6 = 6;
    public static final int STYLEABLE_29_INDEX_29 = 29;
    public static final int STYLEABLE_49_INDEX_15 = 15;
    public static final int STYLEABLE_74_INDEX_12 = 12;
    public static final int STYLEABLE_79_INDEX_8 = 8;
    public static final int STYLEABLE_99_INDEX_9 = 9;
    public static final int STYLEABLE_129_INDEX_8 = 8;
    public static final int STYLEABLE_132_INDEX_16 = 16;
    public static final int STYLEABLE_132_INDEX_70 = 70;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_24_INDEX_7 = 7;
    public static final int STYLEABLE_29_INDEX_30 = 30;
    public static final int STYLEABLE_49_INDEX_16 = 16;
    public static final int STYLEABLE_74_INDEX_13 = 13;
    public static final int STYLEABLE_79_INDEX_9 = 9;
    public static final int STYLEABLE_99_INDEX_10 = 10;
    public static final int STYLEABLE_112_INDEX_0 = 0;
    public static final int STYLEABLE_129_INDEX_9 = 9;
    public static final int STYLEABLE_132_INDEX_17 = 17;
    public static final int STYLEABLE_132_INDEX_71 = 71;
    public static final int STYLEABLE_13_INDEX_2 = 2;
    public static final int STYLEABLE_24_INDEX_8 = 8;
    public static final int STYLEABLE_29_INDEX_31 = 31;
    public static final int STYLEABLE_74_INDEX_14 = 14;
    public static final int STYLEABLE_79_INDEX_10 = 10;
    public static final int STYLEABLE_99_INDEX_11 = 11;
    public static final int STYLEABLE_129_INDEX_10 = 10;
    public static final int STYLEABLE_132_INDEX_18 = 18;
    public static final int STYLEABLE_24_INDEX_9 = 9;
    public static final int STYLEABLE_29_INDEX_32 = 32;
    public static final int STYLEABLE_50_INDEX_0 = 0;
    public static final int STYLEABLE_74_INDEX_15 = 15;
    public static final int STYLEABLE_99_INDEX_12 = 12;
    public static final int STYLEABLE_129_INDEX_11 = 11;
    public static final int STYLEABLE_132_INDEX_19 = 19;
    /**
     * STYLEABLE_133 has three entries and a constant for each; index 0 reads 16842804, and indexes
     * 1 and 2 read 2130968985 and 2130968986. Every index constant above is a plain int that only
     * works when used with its matching array.
     */
    public static final int STYLEABLE_133_INDEX_0 = 0;
    /**
     * The array fields get their contents when the class is initialized. Final fixes only the
     * reference, so the elements of these arrays can still be written, and any such write is seen
     * by every reader of the field. STYLEABLE_1 has 29 entries, and this class declares no index
     * constants for it.
     */
    public static final int[] STYLEABLE_1 = {2130968648, 2130968655, 2130968656, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968919, 2130968939, 2130968940, 2130968971, 2130969089, 2130969098, 2130969104, 2130969105, 2130969109, 2130969128, 2130969150, 2130969279, 2130969430, 2130969478, 2130969485, 2130969486, 2130969627, 2130969631, 2130969761, 2130969775};
    public static final int[] STYLEABLE_2 = {16842931};
    public static final int[] STYLEABLE_3 = {16843071};
    /**
     * STYLEABLE_4 is created with length 0, so reading any index from it throws
     * ArrayIndexOutOfBoundsException. Code that loops over it runs zero times.
     */
    public static final int[] STYLEABLE_4 = new int[0];
    public static final int[] STYLEABLE_5 = {2130968648, 2130968655, 2130968808, 2130969089, 2130969631, 2130969775};
    public static final int[] STYLEABLE_6 = {2130968998, 2130969134};
    public static final int[] STYLEABLE_7 = {16842994, 2130968712, 2130968715, 2130969267, 2130969268, 2130969426, 2130969571, 2130969579};
    /**
     * STYLEABLE_8 has the same six values, in the same order, as STYLEABLE_123. Each initializer
     * still creates its own array object, so the two fields compare unequal with == while
     * Arrays.equals finds them equal.
     */
    public static final int[] STYLEABLE_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_9 = {16842960, 16843161};
    public static final int[] STYLEABLE_10 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] STYLEABLE_11 = {16842964, 16843919, 16844096, 2130968971, 2130968999, 2130969256, 2130969257, 2130969258, 2130969617};
    public static final int[] STYLEABLE_12 = {2130969608, 2130969609, 2130969613, 2130969614};
    public static final int[] STYLEABLE_13 = {2130969252, 2130969253, 2130969254};
    /**
     * STYLEABLE_14 is another array of length 0. It is a separate object from STYLEABLE_4, so
     * identity checks between the two fail.
     */
    public static final int[] STYLEABLE_14 = new int[0];
    public static final int[] STYLEABLE_15 = {16843033, 2130969597, 2130969758, 2130969759};
    public static final int[] STYLEABLE_16 = {16843074, 2130969754, 2130969755, 2130969756};
    public static final int[] STYLEABLE_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] STYLEABLE_18 = {16842804, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130968952, 2130968953, 2130968954, 2130968955, 2130968957, 2130968958, 2130968959, 2130968960, 2130968975, 2130969031, 2130969067, 2130969076, 2130969177, 2130969260, 2130969673, 2130969728};
    /**
     * STYLEABLE_19 is one of the larger sets. Its first two values, 16842839 and 16842926, come
     * before the larger ones. No index constants in this class refer to it.
     */
    public static final int[] STYLEABLE_19 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968619, 2130968620, 2130968621, 2130968622, 2130968640, 2130968685, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968717, 2130968718, 2130968751, 2130968762, 2130968821, 2130968822, 2130968823, 2130968825, 2130968826, 2130968827, 2130968828, 2130968847, 2130968849, 2130968860, 2130968889, 2130968936, 2130968937, 2130968938, 2130968942, 2130968947, 2130968964, 2130968965, 2130968968, 2130968969, 2130968970, 2130969104, 2130969122, 2130969263, 2130969264, 2130969265, 2130969266, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969455, 2130969456, 2130969457, 2130969477, 2130969479, 2130969493, 2130969496, 2130969497, 2130969498, 2130969524, 2130969525, 2130969526, 2130969527, 2130969589, 2130969590, 2130969638, 2130969696, 2130969698, 2130969699, 2130969700, 2130969702, 2130969703, 2130969704, 2130969705, 2130969716, 2130969717, 2130969778, 2130969779, 2130969781, 2130969782, 2130969828, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852};
    public static final int[] STYLEABLE_20 = {2130968649, 2130968659, 2130968660, 2130968662, 2130968663, 2130968664, 2130969106, 2130969107, 2130969354, 2130969436, 2130969826, 2130969827};
    public static final int[] STYLEABLE_21 = {16843065, 2130969095, 2130969129, 2130969369, 2130969564, 2130969566, 2130969790, 2130969793, 2130969798};
    public static final int[] STYLEABLE_22 = {2130968618, 2130968657, 2130968971, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969099, 2130969363, 2130969429, 2130969448, 2130969450, 2130969451, 2130969508};
    public static final int[] STYLEABLE_23 = {16843072, 2130968864, 2130969144};
    /**
     * STYLEABLE_24 has 24 entries, readable through the STYLEABLE_24_INDEX constants. Inserting a
     * value anywhere in the middle shifts every later position by one, so every constant past that
     * point would then select the next value instead.
     */
    public static final int[] STYLEABLE_24 = {16843039, 16843040, 16843840, 2130968657, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968677, 2130968678, 2130968679, 2130968680, 2130969083, 2130969303, 2130969304, 2130969305, 2130969448, 2130969450, 2130969451, 2130969454, 2130969531, 2130969539, 2130969563};
    public static final int[] STYLEABLE_25 = {2130968623};
    public static final int[] STYLEABLE_26 = {2130969492, 2130969562};
    public static final int[] STYLEABLE_27 = {16843071, 16843072, 2130968728, 2130968729, 2130968730, 2130968732, 2130968733, 2130968734, 2130968880, 2130968881, 2130968883, 2130968884, 2130968886};
    public static final int[] STYLEABLE_28 = {16843016, 2130968748, 2130968749, 2130968750};
    /**
     * STYLEABLE_29 has 42 entries, and its index constants go up to 41. Of those 42 positions,
     * only position 38 has no constant.
     */
    public static final int[] STYLEABLE_29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968754, 2130968755, 2130968759, 2130968760, 2130968763, 2130968764, 2130968765, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968778, 2130968779, 2130968780, 2130968782, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968987, 2130969096, 2130969110, 2130969114, 2130969510, 2130969531, 2130969539, 2130969568, 2130969718, 2130969733};
    public static final int[] STYLEABLE_30 = {2130968753, 2130968774, 2130968775, 2130968776, 2130969528, 2130969580, 2130969581};
    public static final int[] STYLEABLE_31 = {2130969130, 2130969132, 2130969133};
    public static final int[] STYLEABLE_32 = {2130968797, 2130968800};
    public static final int[] STYLEABLE_33 = {2130968798, 2130969334, 2130969529};
    public static final int[] STYLEABLE_34 = {2130968812, 2130968813, 2130968814, 2130968887, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969016, 2130969078, 2130969357, 2130969518, 2130969520, 2130969618, 2130969761, 2130969763, 2130969764, 2130969771, 2130969774, 2130969777};
    public static final int[] STYLEABLE_35 = {2130969190, 2130969191};
    public static final int[] STYLEABLE_36 = {16843173, 16843551, 16844359, 2130968624, 2130969172};
    public static final int[] STYLEABLE_37 = {16843015, 2130968709, 2130968719, 2130968720};
    /**
     * STYLEABLE_38, STYLEABLE_39 and STYLEABLE_41 share long runs starting from 2130969192, but
     * each differs in a few entries. For example, STYLEABLE_41 skips 2130969210 and 2130969233,
     * which STYLEABLE_38 includes, so the same value sits at a different position from there
     * onward. No index constants here refer to these three arrays.
     */
    public static final int[] STYLEABLE_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968631, 2130968666, 2130968667, 2130968668, 2130968747, 2130968869, 2130968870, 2130968951, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969085, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969250, 2130969255, 2130969420, 2130969421, 2130969463, 2130969470, 2130969475, 2130969487, 2130969488, 2130969489, 2130969801, 2130969803, 2130969805, 2130969833};
    public static final int[] STYLEABLE_39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968666, 2130968667, 2130968668, 2130968747, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968866, 2130968869, 2130968870, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969085, 2130969184, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969250, 2130969251, 2130969255};
    public static final int[] STYLEABLE_40 = {2130968872, 2130969474};
    public static final int[] STYLEABLE_41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968631, 2130968666, 2130968667, 2130968668, 2130968747, 2130968865, 2130968869, 2130968870, 2130968935, 2130968951, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969085, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969234, 2130969235, 2130969236, 2130969237, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969250, 2130969255, 2130969420, 2130969421, 2130969463, 2130969470, 2130969475, 2130969489, 2130969803, 2130969805};
    public static final int[] STYLEABLE_42 = {2130969171, 2130969616};
    public static final int[] STYLEABLE_43 = {16842931, 2130969187, 2130969188, 2130969189, 2130969238, 2130969248, 2130969249};
    public static final int[] STYLEABLE_44 = {2130968638, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968920, 2130968921, 2130968922, 2130969367};
    public static final int[] STYLEABLE_45 = {2130968636, 2130968637, 2130968665, 2130968820, 2130968956, 2130969082, 2130969588, 2130969739};
    /**
     * STYLEABLE_46 holds only 2130968971. That value appears at index 12 of STYLEABLE_1, index 2
     * of STYLEABLE_22, index 9 of STYLEABLE_74, index 8 of STYLEABLE_101 and index 6 of
     * STYLEABLE_120, which shows how positions differ between sets.
     */
    public static final int[] STYLEABLE_46 = {2130968971};
    public static final int[] STYLEABLE_47 = {2130968811, 2130968971, 2130969009, 2130969010, 2130969096, 2130969568, 2130969572};
    public static final int[] STYLEABLE_48 = {2130968669, 2130968670};
    public static final int[] STYLEABLE_49 = {16842766, 2130968657, 2130968658, 2130968684, 2130968971, 2130968987, 2130969024, 2130969025, 2130969096, 2130969108, 2130969356, 2130969484, 2130969510, 2130969531, 2130969539, 2130969568, 2130969820};
    public static final int[] STYLEABLE_50 = {2130968669};
    public static final int[] STYLEABLE_51 = {16842927, 2130969161, 2130969261};
    public static final int[] STYLEABLE_52 = {2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074};
    public static final int[] STYLEABLE_53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969066, 2130969075, 2130969076, 2130969077, 2130969810};
    public static final int[] STYLEABLE_54 = {16843017, 16843264, 2130969080};
    public static final int[] STYLEABLE_55 = {16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_56 = {16842755, 16842961};
    public static final int[] STYLEABLE_57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_58 = {16843173, 16844052};
    public static final int[] STYLEABLE_59 = {2130968626, 2130968681, 2130968703, 2130968888, 2130968910, 2130969123, 2130969124, 2130969125, 2130969126, 2130969446, 2130969513, 2130969514, 2130969515, 2130969835};
    public static final int[] STYLEABLE_60 = {2130969303, 2130969304, 2130969305, 2130969448, 2130969450, 2130969451, 2130969454};
    public static final int[] STYLEABLE_61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968912, 2130969081, 2130969420, 2130969422, 2130969801, 2130969803, 2130969805};
    public static final int[] STYLEABLE_62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968912, 2130969081, 2130969420, 2130969422, 2130969803, 2130969805, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841};
    public static final int[] STYLEABLE_63 = {2130968912, 2130968951, 2130969081, 2130969169, 2130969422, 2130969463, 2130969465, 2130969466, 2130969467, 2130969468, 2130969582, 2130969803};
    public static final int[] STYLEABLE_64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968912, 2130969081, 2130969420, 2130969422, 2130969803, 2130969805, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840};
    public static final int[] STYLEABLE_65 = {2130969081, 2130969422, 2130969423, 2130969424, 2130969438, 2130969440, 2130969441, 2130969807, 2130969808, 2130969809, 2130969830, 2130969831, 2130969832};
    public static final int[] STYLEABLE_66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968666, 2130968667, 2130968668, 2130968747, 2130968869, 2130968870, 2130969085, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969250, 2130969255, 2130969355, 2130969360, 2130969368, 2130969373};
    public static final int[] STYLEABLE_67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968940, 2130968945, 2130969361, 2130969567};
    public static final int[] STYLEABLE_68 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_69 = {2130969127, 2130969131};
    public static final int[] STYLEABLE_70 = {16843436, 16843437};
    public static final int[] STYLEABLE_71 = {2130968650, 2130968651, 2130968652, 2130968653};
    public static final int[] STYLEABLE_72 = {2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311};
    public static final int[] STYLEABLE_73 = {16843296, 16843916, 2130969575, 2130969576, 2130969577, 2130969578};
    /**
     * STYLEABLE_74 has 22 entries, named by constants for positions 0 to 21. Its six leading
     * values are below 17000000, so the first larger value, 2130968657, is at index 6.
     */
    public static final int[] STYLEABLE_74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968657, 2130968658, 2130968897, 2130968971, 2130969109, 2130969111, 2130969112, 2130969113, 2130969115, 2130969116, 2130969510, 2130969531, 2130969539, 2130969619, 2130969620, 2130969776};
    public static final int[] STYLEABLE_75 = {16842766, 2130968752, 2130969528, 2130969581};
    public static final int[] STYLEABLE_76 = {16843277, 2130968924, 2130968925, 2130968926, 2130968927, 2130969435, 2130969494, 2130969855, 2130969856, 2130969857};
    public static final int[] STYLEABLE_77 = {16843191, 16843192, 16843193, 16843194, 2130969142, 2130969154, 2130969155, 2130969162, 2130969163, 2130969167};
    public static final int[] STYLEABLE_78 = {16843237, 2130968731, 2130968754, 2130968756, 2130968757, 2130968758, 2130968759, 2130969510, 2130969531, 2130969539, 2130969610, 2130969619, 2130969620};
    public static final int[] STYLEABLE_79 = {16843015, 2130968709, 2130968711, 2130968713, 2130968714, 2130968719, 2130968746, 2130968761, 2130968988, 2130968995, 2130969822};
    public static final int[] STYLEABLE_80 = {2130969611, 2130969612};
    public static final int[] STYLEABLE_81 = {2130968941, 2130968943, 2130968944, 2130968946, 2130969178};
    /**
     * STYLEABLE_82 pairs 2130968719 with 2130969822. The same pair, in that order, makes up
     * positions 5 and 10 of STYLEABLE_79, so the two sets also differ in position here.
     */
    public static final int[] STYLEABLE_82 = {2130968719, 2130969822};
    public static final int[] STYLEABLE_83 = {2130969531, 2130969539};
    public static final int[] STYLEABLE_84 = {2130969742, 2130969743, 2130969744, 2130969794, 2130969795, 2130969796};
    public static final int[] STYLEABLE_85 = {16843958, 16844159, 2130969260};
    public static final int[] STYLEABLE_86 = {16842804, 16844159, 2130969260};
    public static final int[] STYLEABLE_87 = {2130968799, 2130969170};
    public static final int[] STYLEABLE_88 = {2130969280, 2130969282, 2130969429, 2130969628, 2130969762};
    public static final int[] STYLEABLE_89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968625, 2130968873, 2130969115, 2130969116, 2130969437, 2130969565, 2130969784};
    public static final int[] STYLEABLE_91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969483, 2130969621};
    public static final int[] STYLEABLE_92 = {2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379};
    public static final int[] STYLEABLE_93 = {2130968628, 2130968631, 2130968951, 2130969419, 2130969421, 2130969463, 2130969487, 2130969488, 2130969489, 2130969803};
    public static final int[] STYLEABLE_94 = {2130969439, 2130969442};
    public static final int[] STYLEABLE_95 = {2130968634, 2130968911, 2130969184, 2130969380, 2130969420, 2130969569};
    public static final int[] STYLEABLE_96 = {2130968928, 2130969185};
    public static final int[] STYLEABLE_97 = {2130969670, 2130969671, 2130969672};
    public static final int[] STYLEABLE_98 = {16843093, 16843097, 16843173, 2130969302, 2130969531};
    public static final int[] STYLEABLE_99 = {2130968657, 2130968971, 2130969140, 2130969141, 2130969146, 2130969147, 2130969151, 2130969152, 2130969153, 2130969165, 2130969166, 2130969167, 2130969175, 2130969362};
    public static final int[] STYLEABLE_100 = {2130969088, 2130969149, 2130969364, 2130969448, 2130969454};
    /**
     * STYLEABLE_101 has 35 entries, with constants for every position except 28 and 29. Position
     * 34, its last, reads 2130969785.
     */
    public static final int[] STYLEABLE_101 = {16842931, 16842964, 16842973, 16843039, 2130968687, 2130968943, 2130968944, 2130968962, 2130968971, 2130969088, 2130969141, 2130969143, 2130969145, 2130969146, 2130969147, 2130969148, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969164, 2130969167, 2130969168, 2130969362, 2130969531, 2130969539, 2130969622, 2130969623, 2130969624, 2130969625, 2130969785};
    public static final int[] STYLEABLE_102 = {2130968796, 2130969669};
    public static final int[] STYLEABLE_103 = {2130968639, 2130968948, 2130968949, 2130968950, 2130969259, 2130969351, 2130969359, 2130969425, 2130969433, 2130969444, 2130969512, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969786, 2130969787, 2130969788};
    public static final int[] STYLEABLE_104 = {16843126, 16843465, 2130969445};
    public static final int[] STYLEABLE_105 = {2130969607};
    public static final int[] STYLEABLE_106 = {16842972, 16843551, 2130969226, 2130969420, 2130969833};
    public static final int[] STYLEABLE_107 = {2130969334};
    public static final int[] STYLEABLE_108 = {2130969370, 2130969825};
    public static final int[] STYLEABLE_109 = {2130969447, 2130969453};
    public static final int[] STYLEABLE_110 = {16842948, 16842987, 16842993, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969186, 2130969509, 2130969587, 2130969598};
    public static final int[] STYLEABLE_111 = {2130969135};
    public static final int[] STYLEABLE_112 = {2130968676};
    public static final int[] STYLEABLE_113 = {16842804, 16843087, 16843088, 2130968929, 2130968931, 2130968971, 2130969079, 2130969097, 2130969429, 2130969619, 2130969620, 2130969760};
    public static final int[] STYLEABLE_114 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968629, 2130968630, 2130968641, 2130968801, 2130968863, 2130968930, 2130969084, 2130969088, 2130969097, 2130969117, 2130969183, 2130969490, 2130969491, 2130969521, 2130969522, 2130969523, 2130969626, 2130969635, 2130969821, 2130969834};
    public static final int[] STYLEABLE_115 = {2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902};
    public static final int[] STYLEABLE_116 = {2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130969531, 2130969539, 2130969619, 2130969620};
    public static final int[] STYLEABLE_117 = {16843039, 16843040, 16843840, 2130968657, 2130968671, 2130968891, 2130969531, 2130969539};
    public static final int[] STYLEABLE_118 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969086, 2130969087, 2130969173, 2130969174, 2130969372, 2130969740, 2130969741, 2130969745, 2130969746, 2130969747, 2130969751, 2130969752, 2130969753, 2130969757, 2130969790, 2130969791, 2130969792, 2130969797};
    public static final int[] STYLEABLE_119 = {2130969584, 2130969585, 2130969586};
    public static final int[] STYLEABLE_120 = {16843039, 2130968612, 2130968632, 2130968654, 2130968657, 2130968658, 2130968971, 2130969352, 2130969531, 2130969539};
    public static final int[] STYLEABLE_121 = {16842930, 16843126, 16843131, 16843362, 2130969478};
    public static final int[] STYLEABLE_122 = {16842960, 2130968871};
    /**
     * STYLEABLE_123 has the same contents as STYLEABLE_8. Changing an element of one does not
     * affect the other, because they are separate arrays.
     */
    public static final int[] STYLEABLE_123 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_124 = {16843161};
    public static final int[] STYLEABLE_125 = {2130968932};
    public static final int[] STYLEABLE_126 = {16843044, 16843045, 16843074, 2130969570, 2130969591, 2130969636, 2130969637, 2130969639, 2130969748, 2130969749, 2130969750, 2130969789, 2130969799, 2130969800};
    public static final int[] STYLEABLE_127 = {2130969822};
    public static final int[] STYLEABLE_128 = {16842754, 16842994, 16843087};
    /**
     * STYLEABLE_129 has 27 entries in ascending order and a constant for every position. Its
     * values skip 2130969662 and 2130969665, which is why the last five positions are not
     * consecutive.
     */
    public static final int[] STYLEABLE_129 = {2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969663, 2130969664, 2130969666, 2130969667, 2130969668};
    public static final int[] STYLEABLE_130 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969067, 2130969076, 2130969673, 2130969728};
    public static final int[] STYLEABLE_131 = {2130969723};
    /**
     * STYLEABLE_132 has 72 entries, the set with the most index constants in this class. Position
     * 7 is the first of its larger values, 2130968692.
     */
    public static final int[] STYLEABLE_132 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968996, 2130968997, 2130969000, 2130969091, 2130969092, 2130969093, 2130969094, 2130969100, 2130969101, 2130969102, 2130969103, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969471, 2130969472, 2130969473, 2130969480, 2130969481, 2130969482, 2130969531, 2130969539, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969632, 2130969633, 2130969634};
    /**
     * STYLEABLE_133 has three entries, and positions 0 to 2 each have a constant. Index 0 reads
     * 16842804.
     */
    public static final int[] STYLEABLE_133 = {16842804, 2130968985, 2130968986};
    public static final int[] STYLEABLE_134 = {16842927, 16843072, 2130968710, 2130968809, 2130968810, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130969279, 2130969281, 2130969353, 2130969362, 2130969427, 2130969428, 2130969478, 2130969627, 2130969629, 2130969630, 2130969761, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969772, 2130969773};
    public static final int[] STYLEABLE_135 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968657};
    public static final int[] STYLEABLE_136 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969801};
    public static final int[] STYLEABLE_137 = {16842960, 2130968647, 2130968867, 2130968868, 2130968966, 2130969185, 2130969417, 2130969463, 2130969599, 2130969802, 2130969804};
    public static final int[] STYLEABLE_138 = {2130968871, 2130969504, 2130969505, 2130969506, 2130969507};
    public static final int[] STYLEABLE_139 = {16842752, 16842970, 2130969449, 2130969452, 2130969738};
    public static final int[] STYLEABLE_140 = {16842964, 2130968657, 2130968658};
    public static final int[] STYLEABLE_141 = {16842948};
    /**
     * STYLEABLE_142 has three entries, 16842960, 16842994 and 16842995. This class declares no
     * index constants for it, so callers must use literal positions 0 to 2.
     */
    public static final int[] STYLEABLE_142 = {16842960, 16842994, 16842995};
}
