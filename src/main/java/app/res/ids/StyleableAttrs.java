/*
 * Fixed lookup tables of integer ids with no logic: numbered int arrays STYLEABLE_n, and int
 * constants STYLEABLE_n_INDEX_k whose value is the position k inside array n. Every array is in
 * strictly ascending numeric order with no repeated entry, so all ids beginning 0x0101 come before
 * those beginning 0x7f04. An entry is read as STYLEABLE_n[STYLEABLE_n_INDEX_k], and an index
 * belongs only to the array with the same n, because one id can sit at different positions in
 * different arrays. Inserting an id in sorted place shifts every later entry, so that array's
 * INDEX constants from that point on must be renumbered.
 */
package app.res.ids;

/*
* Attribute ids grouped into styleable arrays, and the positions of attributes within those arrays.
*/
public abstract class StyleableAttrs
{
	/**
	 * Each value equals the number after INDEX and is below the length of the array numbered after
	 * STYLEABLE; for instance STYLEABLE_26_INDEX_41 is 0x29, or 41, the last slot of the 42-entry
	 * STYLEABLE_26, holding 0x7f0403f6. The names are in no particular order, so search by array
	 * number to find all of one array's constants. As static final ints set from literals they are
	 * compile-time constants that Java copies into classes compiled against them, so a changed
	 * value reaches those classes only when they are rebuilt. Only some arrays, and some slots,
	 * have a constant.
	 */
	public static final int
	STYLEABLE_26_INDEX_17 = 0x11,
	STYLEABLE_31_INDEX_11 = 0xb,
	STYLEABLE_72_INDEX_3 = 0x3,
	STYLEABLE_102_INDEX_0 = 0x0,
	STYLEABLE_117_INDEX_17 = 0x11,
	STYLEABLE_120_INDEX_26 = 0x1a,
	STYLEABLE_26_INDEX_18 = 0x12,
	STYLEABLE_31_INDEX_12 = 0xc,
	STYLEABLE_72_INDEX_4 = 0x4,
	STYLEABLE_117_INDEX_18 = 0x12,
	STYLEABLE_120_INDEX_27 = 0x1b,
	STYLEABLE_26_INDEX_19 = 0x13,
	STYLEABLE_31_INDEX_13 = 0xd,
	STYLEABLE_72_INDEX_5 = 0x5,
	STYLEABLE_117_INDEX_19 = 0x13,
	STYLEABLE_120_INDEX_28 = 0x1c,
	STYLEABLE_19_INDEX_0 = 0x0,
	STYLEABLE_26_INDEX_20 = 0x14,
	STYLEABLE_31_INDEX_14 = 0xe,
	STYLEABLE_67_INDEX_0 = 0x0,
	STYLEABLE_72_INDEX_6 = 0x6,
	STYLEABLE_104_INDEX_0 = 0x0,
	STYLEABLE_117_INDEX_20 = 0x14,
	STYLEABLE_120_INDEX_29 = 0x1d,
	STYLEABLE_19_INDEX_1 = 0x1,
	STYLEABLE_26_INDEX_21 = 0x15,
	STYLEABLE_31_INDEX_15 = 0xf,
	STYLEABLE_72_INDEX_10 = 0xa,
	STYLEABLE_104_INDEX_1 = 0x1,
	STYLEABLE_117_INDEX_21 = 0x15,
	STYLEABLE_120_INDEX_30 = 0x1e,
	STYLEABLE_19_INDEX_2 = 0x2,
	STYLEABLE_26_INDEX_22 = 0x16,
	STYLEABLE_31_INDEX_16 = 0x10,
	STYLEABLE_68_INDEX_0 = 0x0,
	STYLEABLE_72_INDEX_11 = 0xb,
	STYLEABLE_104_INDEX_2 = 0x2,
	STYLEABLE_117_INDEX_22 = 0x16,
	STYLEABLE_120_INDEX_31 = 0x1f,
	STYLEABLE_19_INDEX_3 = 0x3,
	STYLEABLE_26_INDEX_23 = 0x17,
	STYLEABLE_31_INDEX_17 = 0x11,
	STYLEABLE_68_INDEX_1 = 0x1,
	STYLEABLE_104_INDEX_3 = 0x3,
	STYLEABLE_117_INDEX_23 = 0x17,
	STYLEABLE_120_INDEX_32 = 0x20,
	STYLEABLE_19_INDEX_4 = 0x4,
	STYLEABLE_26_INDEX_24 = 0x18,
	STYLEABLE_31_INDEX_18 = 0x12,
	STYLEABLE_68_INDEX_2 = 0x2,
	STYLEABLE_73_INDEX_0 = 0x0,
	STYLEABLE_104_INDEX_4 = 0x4,
	STYLEABLE_117_INDEX_24 = 0x18,
	STYLEABLE_120_INDEX_33 = 0x21,
	STYLEABLE_19_INDEX_5 = 0x5,
	STYLEABLE_26_INDEX_25 = 0x19,
	STYLEABLE_31_INDEX_19 = 0x13,
	STYLEABLE_68_INDEX_3 = 0x3,
	STYLEABLE_73_INDEX_1 = 0x1,
	STYLEABLE_104_INDEX_5 = 0x5,
	STYLEABLE_117_INDEX_25 = 0x19,
	STYLEABLE_120_INDEX_34 = 0x22,
	STYLEABLE_19_INDEX_6 = 0x6,
	STYLEABLE_26_INDEX_26 = 0x1a,
	STYLEABLE_68_INDEX_4 = 0x4,
	STYLEABLE_104_INDEX_6 = 0x6,
	STYLEABLE_120_INDEX_35 = 0x23,
	STYLEABLE_26_INDEX_27 = 0x1b,
	STYLEABLE_32_INDEX_0 = 0x0,
	STYLEABLE_68_INDEX_5 = 0x5,
	STYLEABLE_74_INDEX_0 = 0x0,
	STYLEABLE_104_INDEX_7 = 0x7,
	STYLEABLE_118_INDEX_0 = 0x0,
	STYLEABLE_120_INDEX_36 = 0x24,
	STYLEABLE_26_INDEX_28 = 0x1c,
	STYLEABLE_32_INDEX_1 = 0x1,
	STYLEABLE_68_INDEX_6 = 0x6,
	STYLEABLE_74_INDEX_1 = 0x1,
	STYLEABLE_104_INDEX_8 = 0x8,
	STYLEABLE_118_INDEX_1 = 0x1,
	STYLEABLE_120_INDEX_37 = 0x25,
	STYLEABLE_26_INDEX_29 = 0x1d,
	STYLEABLE_68_INDEX_7 = 0x7,
	STYLEABLE_104_INDEX_9 = 0x9,
	STYLEABLE_118_INDEX_2 = 0x2,
	STYLEABLE_120_INDEX_38 = 0x26,
	STYLEABLE_26_INDEX_30 = 0x1e,
	STYLEABLE_68_INDEX_8 = 0x8,
	STYLEABLE_75_INDEX_0 = 0x0,
	STYLEABLE_118_INDEX_3 = 0x3,
	STYLEABLE_120_INDEX_39 = 0x27,
	STYLEABLE_23_INDEX_0 = 0x0,
	STYLEABLE_26_INDEX_31 = 0x1f,
	STYLEABLE_68_INDEX_9 = 0x9,
	STYLEABLE_75_INDEX_1 = 0x1,
	STYLEABLE_118_INDEX_4 = 0x4,
	STYLEABLE_120_INDEX_40 = 0x28,
	STYLEABLE_23_INDEX_1 = 0x1,
	STYLEABLE_26_INDEX_32 = 0x20,
	STYLEABLE_68_INDEX_10 = 0xa,
	STYLEABLE_118_INDEX_5 = 0x5,
	STYLEABLE_120_INDEX_41 = 0x29,
	STYLEABLE_23_INDEX_2 = 0x2,
	STYLEABLE_26_INDEX_33 = 0x21,
	STYLEABLE_68_INDEX_11 = 0xb,
	STYLEABLE_76_INDEX_0 = 0x0,
	STYLEABLE_118_INDEX_6 = 0x6,
	STYLEABLE_120_INDEX_42 = 0x2a,
	STYLEABLE_23_INDEX_3 = 0x3,
	STYLEABLE_26_INDEX_34 = 0x22,
	STYLEABLE_68_INDEX_12 = 0xc,
	STYLEABLE_76_INDEX_1 = 0x1,
	STYLEABLE_108_INDEX_0 = 0x0,
	STYLEABLE_118_INDEX_7 = 0x7,
	STYLEABLE_120_INDEX_43 = 0x2b,
	STYLEABLE_23_INDEX_4 = 0x4,
	STYLEABLE_26_INDEX_35 = 0x23,
	STYLEABLE_68_INDEX_13 = 0xd,
	STYLEABLE_76_INDEX_2 = 0x2,
	STYLEABLE_108_INDEX_1 = 0x1,
	STYLEABLE_118_INDEX_8 = 0x8,
	STYLEABLE_120_INDEX_44 = 0x2c,
	STYLEABLE_23_INDEX_5 = 0x5,
	STYLEABLE_26_INDEX_36 = 0x24,
	STYLEABLE_68_INDEX_14 = 0xe,
	STYLEABLE_108_INDEX_2 = 0x2,
	STYLEABLE_118_INDEX_9 = 0x9,
	STYLEABLE_120_INDEX_45 = 0x2d,
	STYLEABLE_23_INDEX_6 = 0x6,
	STYLEABLE_26_INDEX_37 = 0x25,
	STYLEABLE_68_INDEX_15 = 0xf,
	STYLEABLE_77_INDEX_0 = 0x0,
	STYLEABLE_108_INDEX_3 = 0x3,
	STYLEABLE_118_INDEX_10 = 0xa,
	STYLEABLE_120_INDEX_46 = 0x2e,
	STYLEABLE_23_INDEX_7 = 0x7,
	STYLEABLE_26_INDEX_39 = 0x27,
	STYLEABLE_68_INDEX_16 = 0x10,
	STYLEABLE_77_INDEX_1 = 0x1,
	STYLEABLE_108_INDEX_4 = 0x4,
	STYLEABLE_118_INDEX_12 = 0xc,
	STYLEABLE_120_INDEX_47 = 0x2f,
	STYLEABLE_23_INDEX_8 = 0x8,
	STYLEABLE_26_INDEX_40 = 0x28,
	STYLEABLE_68_INDEX_19 = 0x13,
	STYLEABLE_77_INDEX_2 = 0x2,
	STYLEABLE_108_INDEX_5 = 0x5,
	STYLEABLE_118_INDEX_14 = 0xe,
	STYLEABLE_120_INDEX_48 = 0x30,
	STYLEABLE_23_INDEX_9 = 0x9,
	STYLEABLE_26_INDEX_41 = 0x29,
	STYLEABLE_68_INDEX_20 = 0x14,
	STYLEABLE_108_INDEX_6 = 0x6,
	STYLEABLE_120_INDEX_49 = 0x31,
	STYLEABLE_23_INDEX_10 = 0xa,
	STYLEABLE_44_INDEX_0 = 0x0,
	STYLEABLE_108_INDEX_7 = 0x7,
	STYLEABLE_119_INDEX_0 = 0x0,
	STYLEABLE_120_INDEX_50 = 0x32,
	STYLEABLE_23_INDEX_11 = 0xb,
	STYLEABLE_27_INDEX_0 = 0x0,
	STYLEABLE_44_INDEX_1 = 0x1,
	STYLEABLE_69_INDEX_0 = 0x0,
	STYLEABLE_79_INDEX_0 = 0x0,
	STYLEABLE_120_INDEX_51 = 0x33,
	STYLEABLE_23_INDEX_12 = 0xc,
	STYLEABLE_27_INDEX_1 = 0x1,
	STYLEABLE_69_INDEX_1 = 0x1,
	STYLEABLE_79_INDEX_1 = 0x1,
	STYLEABLE_120_INDEX_0 = 0x0,
	STYLEABLE_120_INDEX_52 = 0x34,
	STYLEABLE_23_INDEX_13 = 0xd,
	STYLEABLE_27_INDEX_2 = 0x2,
	STYLEABLE_69_INDEX_2 = 0x2,
	STYLEABLE_79_INDEX_2 = 0x2,
	STYLEABLE_120_INDEX_1 = 0x1,
	STYLEABLE_120_INDEX_53 = 0x35,
	STYLEABLE_23_INDEX_14 = 0xe,
	STYLEABLE_27_INDEX_3 = 0x3,
	STYLEABLE_46_INDEX_0 = 0x0,
	STYLEABLE_120_INDEX_2 = 0x2,
	STYLEABLE_120_INDEX_54 = 0x36,
	STYLEABLE_23_INDEX_15 = 0xf,
	STYLEABLE_27_INDEX_4 = 0x4,
	STYLEABLE_70_INDEX_1 = 0x1,
	STYLEABLE_120_INDEX_3 = 0x3,
	STYLEABLE_120_INDEX_57 = 0x39,
	STYLEABLE_23_INDEX_16 = 0x10,
	STYLEABLE_27_INDEX_5 = 0x5,
	STYLEABLE_47_INDEX_0 = 0x0,
	STYLEABLE_70_INDEX_2 = 0x2,
	STYLEABLE_120_INDEX_4 = 0x4,
	STYLEABLE_120_INDEX_58 = 0x3a,
	STYLEABLE_27_INDEX_6 = 0x6,
	STYLEABLE_47_INDEX_1 = 0x1,
	STYLEABLE_70_INDEX_3 = 0x3,
	STYLEABLE_120_INDEX_5 = 0x5,
	STYLEABLE_120_INDEX_59 = 0x3b,
	STYLEABLE_70_INDEX_4 = 0x4,
	STYLEABLE_115_INDEX_0 = 0x0,
	STYLEABLE_120_INDEX_6 = 0x6,
	STYLEABLE_120_INDEX_60 = 0x3c,
	STYLEABLE_25_INDEX_3 = 0x3,
	STYLEABLE_70_INDEX_6 = 0x6,
	STYLEABLE_120_INDEX_7 = 0x7,
	STYLEABLE_120_INDEX_61 = 0x3d,
	STYLEABLE_29_INDEX_0 = 0x0,
	STYLEABLE_70_INDEX_7 = 0x7,
	STYLEABLE_120_INDEX_8 = 0x8,
	STYLEABLE_120_INDEX_62 = 0x3e,
	STYLEABLE_26_INDEX_0 = 0x0,
	STYLEABLE_29_INDEX_1 = 0x1,
	STYLEABLE_50_INDEX_0 = 0x0,
	STYLEABLE_70_INDEX_8 = 0x8,
	STYLEABLE_117_INDEX_0 = 0x0,
	STYLEABLE_120_INDEX_9 = 0x9,
	STYLEABLE_120_INDEX_63 = 0x3f,
	STYLEABLE_26_INDEX_1 = 0x1,
	STYLEABLE_50_INDEX_1 = 0x1,
	STYLEABLE_70_INDEX_9 = 0x9,
	STYLEABLE_117_INDEX_1 = 0x1,
	STYLEABLE_120_INDEX_10 = 0xa,
	STYLEABLE_120_INDEX_64 = 0x40,
	STYLEABLE_11_INDEX_0 = 0x0,
	STYLEABLE_26_INDEX_2 = 0x2,
	STYLEABLE_30_INDEX_0 = 0x0,
	STYLEABLE_50_INDEX_2 = 0x2,
	STYLEABLE_117_INDEX_2 = 0x2,
	STYLEABLE_120_INDEX_11 = 0xb,
	STYLEABLE_11_INDEX_1 = 0x1,
	STYLEABLE_26_INDEX_3 = 0x3,
	STYLEABLE_30_INDEX_1 = 0x1,
	STYLEABLE_71_INDEX_0 = 0x0,
	STYLEABLE_117_INDEX_3 = 0x3,
	STYLEABLE_120_INDEX_12 = 0xc,
	STYLEABLE_121_INDEX_0 = 0x0,
	STYLEABLE_11_INDEX_2 = 0x2,
	STYLEABLE_26_INDEX_4 = 0x4,
	STYLEABLE_30_INDEX_2 = 0x2,
	STYLEABLE_71_INDEX_1 = 0x1,
	STYLEABLE_117_INDEX_4 = 0x4,
	STYLEABLE_120_INDEX_13 = 0xd,
	STYLEABLE_121_INDEX_1 = 0x1,
	STYLEABLE_11_INDEX_3 = 0x3,
	STYLEABLE_26_INDEX_5 = 0x5,
	STYLEABLE_71_INDEX_2 = 0x2,
	STYLEABLE_117_INDEX_5 = 0x5,
	STYLEABLE_120_INDEX_14 = 0xe,
	STYLEABLE_121_INDEX_2 = 0x2,
	STYLEABLE_11_INDEX_4 = 0x4,
	STYLEABLE_26_INDEX_6 = 0x6,
	STYLEABLE_31_INDEX_0 = 0x0,
	STYLEABLE_71_INDEX_3 = 0x3,
	STYLEABLE_117_INDEX_6 = 0x6,
	STYLEABLE_120_INDEX_15 = 0xf,
	STYLEABLE_11_INDEX_5 = 0x5,
	STYLEABLE_26_INDEX_7 = 0x7,
	STYLEABLE_31_INDEX_1 = 0x1,
	STYLEABLE_71_INDEX_4 = 0x4,
	STYLEABLE_117_INDEX_7 = 0x7,
	STYLEABLE_120_INDEX_16 = 0x10,
	STYLEABLE_11_INDEX_6 = 0x6,
	STYLEABLE_26_INDEX_8 = 0x8,
	STYLEABLE_31_INDEX_2 = 0x2,
	STYLEABLE_71_INDEX_5 = 0x5,
	STYLEABLE_117_INDEX_8 = 0x8,
	STYLEABLE_120_INDEX_17 = 0x11,
	STYLEABLE_11_INDEX_7 = 0x7,
	STYLEABLE_26_INDEX_9 = 0x9,
	STYLEABLE_31_INDEX_3 = 0x3,
	STYLEABLE_71_INDEX_6 = 0x6,
	STYLEABLE_117_INDEX_9 = 0x9,
	STYLEABLE_120_INDEX_18 = 0x12,
	STYLEABLE_26_INDEX_10 = 0xa,
	STYLEABLE_31_INDEX_4 = 0x4,
	STYLEABLE_71_INDEX_7 = 0x7,
	STYLEABLE_117_INDEX_10 = 0xa,
	STYLEABLE_120_INDEX_19 = 0x13,
	STYLEABLE_26_INDEX_11 = 0xb,
	STYLEABLE_31_INDEX_5 = 0x5,
	STYLEABLE_71_INDEX_8 = 0x8,
	STYLEABLE_97_INDEX_0 = 0x0,
	STYLEABLE_117_INDEX_11 = 0xb,
	STYLEABLE_120_INDEX_20 = 0x14,
	STYLEABLE_13_INDEX_0 = 0x0,
	STYLEABLE_26_INDEX_12 = 0xc,
	STYLEABLE_31_INDEX_6 = 0x6,
	STYLEABLE_71_INDEX_9 = 0x9,
	STYLEABLE_117_INDEX_12 = 0xc,
	STYLEABLE_120_INDEX_21 = 0x15,
	STYLEABLE_13_INDEX_1 = 0x1,
	STYLEABLE_26_INDEX_13 = 0xd,
	STYLEABLE_31_INDEX_7 = 0x7,
	STYLEABLE_117_INDEX_13 = 0xd,
	STYLEABLE_120_INDEX_22 = 0x16,
	STYLEABLE_26_INDEX_14 = 0xe,
	STYLEABLE_31_INDEX_8 = 0x8,
	STYLEABLE_72_INDEX_0 = 0x0,
	STYLEABLE_117_INDEX_14 = 0xe,
	STYLEABLE_120_INDEX_23 = 0x17,
	STYLEABLE_26_INDEX_15 = 0xf,
	STYLEABLE_31_INDEX_9 = 0x9,
	STYLEABLE_72_INDEX_1 = 0x1,
	STYLEABLE_117_INDEX_15 = 0xf,
	STYLEABLE_120_INDEX_24 = 0x18,
	STYLEABLE_26_INDEX_16 = 0x10,
	STYLEABLE_31_INDEX_10 = 0xa,
	STYLEABLE_72_INDEX_2 = 0x2,
	STYLEABLE_117_INDEX_16 = 0x10,
	STYLEABLE_120_INDEX_25 = 0x19
;
	/**
	 * The 29 entries occupy positions 0 to 28, and no INDEX constant refers to this array, so
	 * positions are counted directly from this list. Final fixes only the reference: an element
	 * written by any code changes the array for every reader. Five ids here also appear in
	 * STYLEABLE_5 at other positions, e.g. 0x7f0401b8 is at 13 here and at 3 there.
	 */
	public static final int[] STYLEABLE_1 =
	{
		0x7f040046,
		0x7f04004d,
		0x7f04004e,
		0x7f0400fa,
		0x7f0400fb,
		0x7f0400fc,
		0x7f0400fd,
		0x7f0400fe,
		0x7f0400ff,
		0x7f040126,
		0x7f04013f,
		0x7f040140,
		0x7f04015c,
		0x7f0401b8,
		0x7f0401bf,
		0x7f0401c7,
		0x7f0401c8,
		0x7f0401dd,
		0x7f0401f3,
		0x7f040207,
		0x7f04027c,
		0x7f0402e5,
		0x7f04031c,
		0x7f04032f,
		0x7f040330,
		0x7f04039c,
		0x7f0403a0,
		0x7f04040f,
		0x7f04041c
	};
	/**
	 * Length 1, so index 0 is the only valid position; the same id also opens STYLEABLE_40 and
	 * STYLEABLE_62.
	 */
	public static final int[] STYLEABLE_2 =
	{
		0x010100b3
	};
	/**
	 * Length 1; 0x0101013f also appears in STYLEABLE_25, 35, 36, 38, 120 and 123, at position 0
	 * only in STYLEABLE_25.
	 */
	public static final int[] STYLEABLE_3 =
	{
		0x0101013f
	};
	/**
	 * Length 0: every index, including 0, throws ArrayIndexOutOfBoundsException, while a loop over
	 * it runs zero times.
	 */
	public static final int[] STYLEABLE_4 =
	{
	};
	/**
	 * Six entries, all also in STYLEABLE_1 except 0x7f0400d2 at position 2.
	 */
	public static final int[] STYLEABLE_5 =
	{
		0x7f040046,
		0x7f04004d,
		0x7f0400d2,
		0x7f0401b8,
		0x7f0403a0,
		0x7f04041c
	};
	/**
	 * No INDEX constants name this array; position 1 is the last valid index.
	 */
	public static final int[] STYLEABLE_6 =
	{
		0x7f040174,
		0x7f0401f9
	};
	/**
	 * Eight entries with one 0x0101 id first, so the 0x7f04 ids start at position 1.
	 */
	public static final int[] STYLEABLE_7 =
	{
		0x010100f2,
		0x7f04007f,
		0x7f040080,
		0x7f040271,
		0x7f040272,
		0x7f0402e1,
		0x7f040372,
		0x7f040374
	};
	/**
	 * Same six values in the same order as STYLEABLE_111, but the two initializers create separate
	 * array objects, so writing an element of one leaves the other unchanged.
	 */
	public static final int[] STYLEABLE_8 =
	{
		0x0101011c,
		0x01010194,
		0x01010195,
		0x01010196,
		0x0101030c,
		0x0101030d
	};
	/**
	 * 0x010100d0 at position 0 also leads STYLEABLE_110, 125 and 130, while 0x01010199, at 1 here,
	 * is at 0 in STYLEABLE_10 and STYLEABLE_112.
	 */
	public static final int[] STYLEABLE_9 =
	{
		0x010100d0,
		0x01010199
	};
	/**
	 * The last three ids are consecutive, 0x01010449 to 0x0101044b, at positions 1 to 3.
	 */
	public static final int[] STYLEABLE_10 =
	{
		0x01010199,
		0x01010449,
		0x0101044a,
		0x0101044b
	};
	/**
	 * STYLEABLE_11_INDEX_0 to INDEX_7 name all eight positions; INDEX_3 is 3 and reads 0x7f04015c,
	 * which is position 12 in STYLEABLE_1 and 9 in STYLEABLE_68, so an index carried from one of
	 * these arrays to another reads a different id.
	 */
	public static final int[] STYLEABLE_11 =
	{
		0x010100d4,
		0x0101048f,
		0x01010540,
		0x7f04015c,
		0x7f040175,
		0x7f040267,
		0x7f040268,
		0x7f040396
	};
	/**
	 * 0x7f040392 is absent, so 0x7f040393 sits at position 2 rather than 3.
	 */
	public static final int[] STYLEABLE_12 =
	{
		0x7f040390,
		0x7f040391,
		0x7f040393,
		0x7f040394
	};
	/**
	 * STYLEABLE_13_INDEX_0 reads 0x7f040264 and STYLEABLE_13_INDEX_1 reads 0x7f040265.
	 */
	public static final int[] STYLEABLE_13 =
	{
		0x7f040264,
		0x7f040265
	};
	public static final int[] STYLEABLE_14 =
	{
		0x01010119,
		0x7f040387,
		0x7f04040d,
		0x7f04040e
	};
	/**
	 * Same shape as STYLEABLE_14, one 0x0101 id then three 0x7f04 ids, but the two share no value.
	 */
	public static final int[] STYLEABLE_15 =
	{
		0x01010142,
		0x7f040409,
		0x7f04040a,
		0x7f04040b
	};
	/**
	 * All seven ids start with 0x0101; 0x01010034 at position 0 also opens STYLEABLE_17, 26, 77,
	 * 121 and 123.
	 */
	public static final int[] STYLEABLE_16 =
	{
		0x01010034,
		0x0101016d,
		0x0101016e,
		0x0101016f,
		0x01010170,
		0x01010392,
		0x01010393
	};
	/**
	 * 21 entries at positions 0 to 20; 0x7f0401a3, 0x7f0401ac, 0x7f0403cf and 0x7f0403f1 also
	 * close STYLEABLE_118, there at 12 to 15.
	 */
	public static final int[] STYLEABLE_17 =
	{
		0x01010034,
		0x7f04003e,
		0x7f04003f,
		0x7f040040,
		0x7f040041,
		0x7f040042,
		0x7f040149,
		0x7f04014a,
		0x7f04014b,
		0x7f04014c,
		0x7f04014e,
		0x7f04014f,
		0x7f040150,
		0x7f040151,
		0x7f04018d,
		0x7f0401a3,
		0x7f0401ac,
		0x7f04021e,
		0x7f04026a,
		0x7f0403cf,
		0x7f0403f1
	};
	/**
	 * The largest array, 127 entries at positions 0 to 126. Ids 0x7f040002 to 0x7f04000e fill
	 * positions 2 to 14, so there a position equals the id minus 0x7f040000; 0x7f04000f is absent,
	 * so position 15 holds 0x7f040010 and that rule stops holding.
	 */
	public static final int[] STYLEABLE_18 =
	{
		0x01010057,
		0x010100ae,
		0x7f040002,
		0x7f040003,
		0x7f040004,
		0x7f040005,
		0x7f040006,
		0x7f040007,
		0x7f040008,
		0x7f040009,
		0x7f04000a,
		0x7f04000b,
		0x7f04000c,
		0x7f04000d,
		0x7f04000e,
		0x7f040010,
		0x7f040011,
		0x7f040012,
		0x7f040013,
		0x7f040014,
		0x7f040015,
		0x7f040016,
		0x7f040017,
		0x7f040018,
		0x7f040019,
		0x7f04001a,
		0x7f04001b,
		0x7f04001c,
		0x7f04001d,
		0x7f04001e,
		0x7f04001f,
		0x7f040020,
		0x7f040021,
		0x7f040022,
		0x7f040026,
		0x7f040028,
		0x7f040029,
		0x7f04002a,
		0x7f04002b,
		0x7f04003d,
		0x7f040067,
		0x7f040078,
		0x7f040079,
		0x7f04007a,
		0x7f04007b,
		0x7f04007c,
		0x7f040082,
		0x7f040083,
		0x7f04009b,
		0x7f0400a4,
		0x7f0400da,
		0x7f0400db,
		0x7f0400dc,
		0x7f0400dd,
		0x7f0400de,
		0x7f0400df,
		0x7f0400e0,
		0x7f0400e7,
		0x7f0400e8,
		0x7f0400ef,
		0x7f040109,
		0x7f040136,
		0x7f04013b,
		0x7f04013c,
		0x7f040142,
		0x7f040144,
		0x7f040154,
		0x7f040155,
		0x7f040158,
		0x7f040159,
		0x7f04015b,
		0x7f0401c7,
		0x7f0401ed,
		0x7f04026d,
		0x7f04026e,
		0x7f04026f,
		0x7f040270,
		0x7f040273,
		0x7f040274,
		0x7f040275,
		0x7f040276,
		0x7f040277,
		0x7f040278,
		0x7f040279,
		0x7f04027a,
		0x7f04027b,
		0x7f040302,
		0x7f040303,
		0x7f040304,
		0x7f04031b,
		0x7f04031d,
		0x7f040337,
		0x7f04033b,
		0x7f04033c,
		0x7f04033d,
		0x7f040357,
		0x7f04035c,
		0x7f04035e,
		0x7f04035f,
		0x7f04037f,
		0x7f040380,
		0x7f0403ac,
		0x7f0403da,
		0x7f0403dc,
		0x7f0403dd,
		0x7f0403de,
		0x7f0403e0,
		0x7f0403e1,
		0x7f0403e2,
		0x7f0403e3,
		0x7f0403eb,
		0x7f0403ec,
		0x7f04041e,
		0x7f04041f,
		0x7f040420,
		0x7f040421,
		0x7f040444,
		0x7f040455,
		0x7f040456,
		0x7f040457,
		0x7f040458,
		0x7f040459,
		0x7f04045a,
		0x7f04045b,
		0x7f04045c,
		0x7f04045d,
		0x7f04045e
	};
	/**
	 * STYLEABLE_19_INDEX_0 to INDEX_6 cover all seven positions; INDEX_6 reads the last entry,
	 * 0x7f040443.
	 */
	public static final int[] STYLEABLE_19 =
	{
		0x7f040047,
		0x7f040051,
		0x7f040053,
		0x7f0401c9,
		0x7f0402ae,
		0x7f0402ec,
		0x7f040443
	};
	/**
	 * Nine entries; 0x01010139 alone takes position 0, and 8 is the last valid index.
	 */
	public static final int[] STYLEABLE_20 =
	{
		0x01010139,
		0x7f0401bd,
		0x7f0401f4,
		0x7f0402ba,
		0x7f04036a,
		0x7f04036c,
		0x7f040428,
		0x7f04042b,
		0x7f04042d
	};
	/**
	 * Positions 2 to 6 hold the consecutive ids 0x7f040181 to 0x7f040185; positions 8 to 10 hold
	 * ids that STYLEABLE_23 holds at 12 to 14.
	 */
	public static final int[] STYLEABLE_21 =
	{
		0x7f04004f,
		0x7f04015c,
		0x7f040181,
		0x7f040182,
		0x7f040183,
		0x7f040184,
		0x7f040185,
		0x7f0401c0,
		0x7f0402fb,
		0x7f0402fd,
		0x7f0402fe
	};
	public static final int[] STYLEABLE_22 =
	{
		0x7f040202
	};
	/**
	 * 18 entries; STYLEABLE_23_INDEX_0 to INDEX_16 name positions 0 to 16, and INDEX_16 reads
	 * 0x7f040363, the id at position 0 of STYLEABLE_75.
	 */
	public static final int[] STYLEABLE_23 =
	{
		0x0101011f,
		0x01010440,
		0x7f04004f,
		0x7f04005a,
		0x7f04005b,
		0x7f04005c,
		0x7f04005d,
		0x7f04005e,
		0x7f040060,
		0x7f040061,
		0x7f040062,
		0x7f0401b3,
		0x7f0402fb,
		0x7f0402fd,
		0x7f0402fe,
		0x7f040301,
		0x7f040363,
		0x7f040366
	};
	public static final int[] STYLEABLE_24 =
	{
		0x7f04002f
	};
	/**
	 * Of 13 positions only one is named: STYLEABLE_25_INDEX_3 is 3 and reads 0x7f040088, after two
	 * 0x0101 ids and 0x7f040086.
	 */
	public static final int[] STYLEABLE_25 =
	{
		0x0101013f,
		0x01010140,
		0x7f040086,
		0x7f040088,
		0x7f040089,
		0x7f04008b,
		0x7f04008c,
		0x7f04008d,
		0x7f040100,
		0x7f040101,
		0x7f040103,
		0x7f040104,
		0x7f040106
	};
	/**
	 * 42 entries: seven 0x0101 ids at 0 to 6, then 35 0x7f04 ids. STYLEABLE_26_INDEX_7 reads
	 * 0x7f04009e, the first 0x7f04 id, and INDEX_39 reads 0x7f04036e. Inserting an id in sorted
	 * place before position 39 would leave INDEX_39 reading 0x7f040366 instead.
	 */
	public static final int[] STYLEABLE_26 =
	{
		0x01010034,
		0x01010095,
		0x01010098,
		0x010100ab,
		0x0101011f,
		0x0101014f,
		0x010101e5,
		0x7f04009e,
		0x7f04009f,
		0x7f0400a2,
		0x7f0400a3,
		0x7f0400a5,
		0x7f0400a6,
		0x7f0400a7,
		0x7f0400a9,
		0x7f0400aa,
		0x7f0400ab,
		0x7f0400ac,
		0x7f0400ad,
		0x7f0400ae,
		0x7f0400af,
		0x7f0400b4,
		0x7f0400b5,
		0x7f0400b6,
		0x7f0400b8,
		0x7f0400cb,
		0x7f0400cc,
		0x7f0400cd,
		0x7f0400ce,
		0x7f0400cf,
		0x7f0400d0,
		0x7f0400d1,
		0x7f04016a,
		0x7f0401be,
		0x7f0401de,
		0x7f0401e3,
		0x7f040348,
		0x7f040363,
		0x7f040366,
		0x7f04036e,
		0x7f0403ed,
		0x7f0403f6
	};
	/**
	 * STYLEABLE_27_INDEX_0 to INDEX_6 name all seven positions; INDEX_4 reads 0x7f040360, which is
	 * position 1 of STYLEABLE_69.
	 */
	public static final int[] STYLEABLE_27 =
	{
		0x7f04009d,
		0x7f0400b0,
		0x7f0400b1,
		0x7f0400b2,
		0x7f040360,
		0x7f040375,
		0x7f040377
	};
	/**
	 * 0x7f0401f6 is not here; it is position 1 of STYLEABLE_63.
	 */
	public static final int[] STYLEABLE_28 =
	{
		0x7f0401f5,
		0x7f0401f7,
		0x7f0401f8
	};
	/**
	 * STYLEABLE_29_INDEX_0 and INDEX_1 read 0x7f0400c7 and 0x7f0400ca.
	 */
	public static final int[] STYLEABLE_29 =
	{
		0x7f0400c7,
		0x7f0400ca
	};
	/**
	 * STYLEABLE_30_INDEX_1 reads 0x7f040295, which is the whole of STYLEABLE_97, where its index
	 * is 0.
	 */
	public static final int[] STYLEABLE_30 =
	{
		0x7f0400c8,
		0x7f040295,
		0x7f040361
	};
	/**
	 * 20 entries named by STYLEABLE_31_INDEX_0 to INDEX_19; 0x7f040177 to 0x7f04017d fill 3 to 9,
	 * and INDEX_11 reads 0x7f0401ae after 0x7f040180 at 10.
	 */
	public static final int[] STYLEABLE_31 =
	{
		0x7f0400d6,
		0x7f0400d7,
		0x7f040107,
		0x7f040177,
		0x7f040178,
		0x7f040179,
		0x7f04017a,
		0x7f04017b,
		0x7f04017c,
		0x7f04017d,
		0x7f040180,
		0x7f0401ae,
		0x7f0402b1,
		0x7f04034f,
		0x7f040351,
		0x7f040397,
		0x7f04040f,
		0x7f040411,
		0x7f040413,
		0x7f04041d
	};
	/**
	 * STYLEABLE_32_INDEX_0 and INDEX_1 read the consecutive ids 0x7f040226 and 0x7f040227.
	 */
	public static final int[] STYLEABLE_32 =
	{
		0x7f040226,
		0x7f040227
	};
	/**
	 * 0x010101a5 at position 0 also opens STYLEABLE_52.
	 */
	public static final int[] STYLEABLE_33 =
	{
		0x010101a5,
		0x0101031f,
		0x7f040030
	};
	/**
	 * 0x7f040084 sits at position 2 here but at 0 in STYLEABLE_73 and STYLEABLE_74.
	 */
	public static final int[] STYLEABLE_34 =
	{
		0x01010107,
		0x7f04007d,
		0x7f040084,
		0x7f040085
	};
	/**
	 * 123 entries: 27 0x0101 ids, then 96 0x7f04 ids, with no INDEX constant for any of them.
	 * 0x7f040228 to 0x7f040255 form an unbroken run at positions 54 to 99; 0x7f040256 is absent,
	 * so 0x7f040257 is at 100.
	 */
	public static final int[] STYLEABLE_35 =
	{
		0x010100c4,
		0x010100d0,
		0x010100dc,
		0x010100f4,
		0x010100f5,
		0x010100f7,
		0x010100f8,
		0x010100f9,
		0x010100fa,
		0x0101011f,
		0x01010120,
		0x0101013f,
		0x01010140,
		0x0101031f,
		0x01010320,
		0x01010321,
		0x01010322,
		0x01010323,
		0x01010324,
		0x01010325,
		0x01010326,
		0x01010327,
		0x01010328,
		0x010103b5,
		0x010103b6,
		0x010103fa,
		0x01010440,
		0x7f040033,
		0x7f040034,
		0x7f040055,
		0x7f040056,
		0x7f040057,
		0x7f040099,
		0x7f0400f5,
		0x7f0400f6,
		0x7f040148,
		0x7f04018f,
		0x7f040190,
		0x7f040191,
		0x7f040192,
		0x7f040193,
		0x7f040194,
		0x7f040195,
		0x7f040196,
		0x7f040197,
		0x7f040198,
		0x7f040199,
		0x7f04019a,
		0x7f04019b,
		0x7f04019d,
		0x7f04019e,
		0x7f04019f,
		0x7f0401a0,
		0x7f0401a1,
		0x7f040228,
		0x7f040229,
		0x7f04022a,
		0x7f04022b,
		0x7f04022c,
		0x7f04022d,
		0x7f04022e,
		0x7f04022f,
		0x7f040230,
		0x7f040231,
		0x7f040232,
		0x7f040233,
		0x7f040234,
		0x7f040235,
		0x7f040236,
		0x7f040237,
		0x7f040238,
		0x7f040239,
		0x7f04023a,
		0x7f04023b,
		0x7f04023c,
		0x7f04023d,
		0x7f04023e,
		0x7f04023f,
		0x7f040240,
		0x7f040241,
		0x7f040242,
		0x7f040243,
		0x7f040244,
		0x7f040245,
		0x7f040246,
		0x7f040247,
		0x7f040248,
		0x7f040249,
		0x7f04024a,
		0x7f04024b,
		0x7f04024c,
		0x7f04024d,
		0x7f04024e,
		0x7f04024f,
		0x7f040250,
		0x7f040251,
		0x7f040252,
		0x7f040253,
		0x7f040254,
		0x7f040255,
		0x7f040257,
		0x7f040258,
		0x7f040259,
		0x7f04025a,
		0x7f04025b,
		0x7f04025c,
		0x7f04025d,
		0x7f04025e,
		0x7f04025f,
		0x7f040262,
		0x7f040266,
		0x7f0402db,
		0x7f0402dc,
		0x7f04030a,
		0x7f040312,
		0x7f040319,
		0x7f040331,
		0x7f040332,
		0x7f040333,
		0x7f040430,
		0x7f040432,
		0x7f040434,
		0x7f040449
	};
	/**
	 * 114 entries; it has 0x010100d5 to 0x010100d9 and 0x0101053b, 0x0101053c, which STYLEABLE_35
	 * and STYLEABLE_38 lack, so ids shared with them fall at different positions.
	 */
	public static final int[] STYLEABLE_36 =
	{
		0x010100c4,
		0x010100d5,
		0x010100d6,
		0x010100d7,
		0x010100d8,
		0x010100d9,
		0x010100dc,
		0x010100f4,
		0x010100f5,
		0x010100f6,
		0x010100f7,
		0x010100f8,
		0x010100f9,
		0x010100fa,
		0x0101011f,
		0x01010120,
		0x0101013f,
		0x01010140,
		0x010103b3,
		0x010103b4,
		0x010103b5,
		0x010103b6,
		0x01010440,
		0x0101053b,
		0x0101053c,
		0x7f040055,
		0x7f040056,
		0x7f040057,
		0x7f040099,
		0x7f0400bc,
		0x7f0400bd,
		0x7f0400be,
		0x7f0400bf,
		0x7f0400c0,
		0x7f0400f2,
		0x7f0400f5,
		0x7f0400f6,
		0x7f04018f,
		0x7f040190,
		0x7f040191,
		0x7f040192,
		0x7f040193,
		0x7f040194,
		0x7f040195,
		0x7f040196,
		0x7f040197,
		0x7f040198,
		0x7f040199,
		0x7f04019a,
		0x7f04019b,
		0x7f04019d,
		0x7f04019e,
		0x7f04019f,
		0x7f0401a0,
		0x7f0401a1,
		0x7f040220,
		0x7f040228,
		0x7f040229,
		0x7f04022a,
		0x7f04022b,
		0x7f04022c,
		0x7f04022d,
		0x7f04022e,
		0x7f04022f,
		0x7f040230,
		0x7f040231,
		0x7f040232,
		0x7f040233,
		0x7f040234,
		0x7f040235,
		0x7f040236,
		0x7f040237,
		0x7f040238,
		0x7f040239,
		0x7f04023a,
		0x7f04023b,
		0x7f04023c,
		0x7f04023d,
		0x7f04023e,
		0x7f04023f,
		0x7f040240,
		0x7f040241,
		0x7f040242,
		0x7f040243,
		0x7f040244,
		0x7f040245,
		0x7f040246,
		0x7f040247,
		0x7f040248,
		0x7f040249,
		0x7f04024a,
		0x7f04024b,
		0x7f04024c,
		0x7f04024d,
		0x7f04024e,
		0x7f04024f,
		0x7f040250,
		0x7f040251,
		0x7f040252,
		0x7f040253,
		0x7f040254,
		0x7f040255,
		0x7f040257,
		0x7f040258,
		0x7f040259,
		0x7f04025a,
		0x7f04025b,
		0x7f04025c,
		0x7f04025d,
		0x7f04025e,
		0x7f04025f,
		0x7f040262,
		0x7f040263,
		0x7f040266
	};
	public static final int[] STYLEABLE_37 =
	{
		0x7f0400f8,
		0x7f040318
	};
	/**
	 * 121 entries; against STYLEABLE_35 it adds 0x010101b5, 0x010101b6, 0x7f0400f1 and 0x7f040135
	 * and drops six ids, among them 0x7f04023a and 0x7f040251, which accounts for 123 + 4 − 6. A
	 * position valid in both arrays therefore often reads different ids.
	 */
	public static final int[] STYLEABLE_38 =
	{
		0x010100c4,
		0x010100d0,
		0x010100dc,
		0x010100f4,
		0x010100f5,
		0x010100f7,
		0x010100f8,
		0x010100f9,
		0x010100fa,
		0x0101011f,
		0x01010120,
		0x0101013f,
		0x01010140,
		0x010101b5,
		0x010101b6,
		0x0101031f,
		0x01010320,
		0x01010321,
		0x01010322,
		0x01010323,
		0x01010324,
		0x01010325,
		0x01010326,
		0x01010327,
		0x01010328,
		0x010103b5,
		0x010103b6,
		0x010103fa,
		0x01010440,
		0x7f040033,
		0x7f040034,
		0x7f040055,
		0x7f040056,
		0x7f040057,
		0x7f040099,
		0x7f0400f1,
		0x7f0400f5,
		0x7f0400f6,
		0x7f040135,
		0x7f040148,
		0x7f04018f,
		0x7f040190,
		0x7f040191,
		0x7f040192,
		0x7f040193,
		0x7f040194,
		0x7f040195,
		0x7f040196,
		0x7f040197,
		0x7f040198,
		0x7f040199,
		0x7f04019a,
		0x7f04019b,
		0x7f04019d,
		0x7f04019e,
		0x7f04019f,
		0x7f0401a0,
		0x7f0401a1,
		0x7f040228,
		0x7f040229,
		0x7f04022a,
		0x7f04022b,
		0x7f04022c,
		0x7f04022d,
		0x7f04022e,
		0x7f04022f,
		0x7f040230,
		0x7f040231,
		0x7f040232,
		0x7f040233,
		0x7f040234,
		0x7f040235,
		0x7f040236,
		0x7f040237,
		0x7f040238,
		0x7f040239,
		0x7f04023b,
		0x7f04023c,
		0x7f04023d,
		0x7f04023e,
		0x7f04023f,
		0x7f040240,
		0x7f040241,
		0x7f040242,
		0x7f040243,
		0x7f040244,
		0x7f040245,
		0x7f040246,
		0x7f040247,
		0x7f040248,
		0x7f040249,
		0x7f04024a,
		0x7f04024b,
		0x7f04024c,
		0x7f04024d,
		0x7f04024e,
		0x7f04024f,
		0x7f040250,
		0x7f040252,
		0x7f040253,
		0x7f040254,
		0x7f040255,
		0x7f040257,
		0x7f040258,
		0x7f040259,
		0x7f04025a,
		0x7f04025b,
		0x7f04025c,
		0x7f04025d,
		0x7f04025e,
		0x7f04025f,
		0x7f040262,
		0x7f040266,
		0x7f0402db,
		0x7f0402dc,
		0x7f04030a,
		0x7f040312,
		0x7f040319,
		0x7f040333,
		0x7f040432,
		0x7f040434
	};
	public static final int[] STYLEABLE_39 =
	{
		0x7f04021a,
		0x7f040395
	};
	/**
	 * 0x010100b3 at position 0 is the sole entry of STYLEABLE_2; 0x7f040223 to 0x7f040225 follow
	 * at 1 to 3.
	 */
	public static final int[] STYLEABLE_40 =
	{
		0x010100b3,
		0x7f040223,
		0x7f040224,
		0x7f040225,
		0x7f040256,
		0x7f040260,
		0x7f040261
	};
	/**
	 * 0x7f040120 to 0x7f040125 fill positions 1 to 6; 0x7f040126 is absent, so 0x7f040127 is at 7.
	 */
	public static final int[] STYLEABLE_41 =
	{
		0x7f04003b,
		0x7f040120,
		0x7f040121,
		0x7f040122,
		0x7f040123,
		0x7f040124,
		0x7f040125,
		0x7f040127,
		0x7f040128,
		0x7f040129,
		0x7f0402b7
	};
	public static final int[] STYLEABLE_42 =
	{
		0x7f040039,
		0x7f04003a,
		0x7f040054,
		0x7f0400d9,
		0x7f04014d,
		0x7f0401b2,
		0x7f04037e,
		0x7f0403fd
	};
	/**
	 * 0x7f04015c is at position 1 here and in STYLEABLE_21 but at 3 in STYLEABLE_11, so a shared
	 * id's position is looked up per array.
	 */
	public static final int[] STYLEABLE_43 =
	{
		0x7f0400d5,
		0x7f04015c,
		0x7f04017e,
		0x7f0401be,
		0x7f04036e,
		0x7f040373
	};
	/**
	 * STYLEABLE_44_INDEX_0 and INDEX_1 name both slots; 0x7f040058 is also the whole of
	 * STYLEABLE_46.
	 */
	public static final int[] STYLEABLE_44 =
	{
		0x7f040058,
		0x7f040059
	};
	/**
	 * 0x0101000e at position 0 also opens STYLEABLE_80, 106 and 120; 0x7f040363 and 0x7f040366 sit
	 * at 13 and 14.
	 */
	public static final int[] STYLEABLE_45 =
	{
		0x0101000e,
		0x7f04004f,
		0x7f040050,
		0x7f040066,
		0x7f04015c,
		0x7f04016a,
		0x7f040186,
		0x7f040187,
		0x7f0401be,
		0x7f0401ca,
		0x7f0402b0,
		0x7f04032c,
		0x7f040348,
		0x7f040363,
		0x7f040366,
		0x7f04036e,
		0x7f04043f
	};
	/**
	 * STYLEABLE_46_INDEX_0 names the single slot.
	 */
	public static final int[] STYLEABLE_46 =
	{
		0x7f040058
	};
	/**
	 * STYLEABLE_47_INDEX_0 and INDEX_1 read 0x7f040210 and 0x7f04026b.
	 */
	public static final int[] STYLEABLE_47 =
	{
		0x7f040210,
		0x7f04026b
	};
	/**
	 * Seven consecutive ids, so a position equals the id minus 0x7f0401a4; 0x7f0401a7 is at 3.
	 */
	public static final int[] STYLEABLE_48 =
	{
		0x7f0401a4,
		0x7f0401a5,
		0x7f0401a6,
		0x7f0401a7,
		0x7f0401a8,
		0x7f0401a9,
		0x7f0401aa
	};
	/**
	 * Five 0x0101 ids at 0 to 4 put 0x7f0401a2 at position 5 and 0x7f0401ac at 7.
	 */
	public static final int[] STYLEABLE_49 =
	{
		0x01010532,
		0x01010533,
		0x0101053f,
		0x0101056f,
		0x01010570,
		0x7f0401a2,
		0x7f0401ab,
		0x7f0401ac,
		0x7f0401ad,
		0x7f04043b
	};
	/**
	 * STYLEABLE_50_INDEX_2 reads 0x7f0401af, the only 0x7f04 id.
	 */
	public static final int[] STYLEABLE_50 =
	{
		0x01010109,
		0x01010200,
		0x7f0401af
	};
	/**
	 * All twelve ids begin 0x0101; 0x01010510 to 0x01010513 are consecutive at 8 to 11.
	 */
	public static final int[] STYLEABLE_51 =
	{
		0x0101019d,
		0x0101019e,
		0x010101a1,
		0x010101a2,
		0x010101a3,
		0x010101a4,
		0x01010201,
		0x0101020b,
		0x01010510,
		0x01010511,
		0x01010512,
		0x01010513
	};
	/**
	 * 0x01010514 at position 1 is one above the last id of STYLEABLE_51.
	 */
	public static final int[] STYLEABLE_52 =
	{
		0x010101a5,
		0x01010514
	};
	/**
	 * 0x7f0401ee to 0x7f0401f1 sit at positions 5 to 8, and 0x7f04034a to 0x7f04034c at 10 to 12.
	 */
	public static final int[] STYLEABLE_53 =
	{
		0x7f040032,
		0x7f040063,
		0x7f040077,
		0x7f040108,
		0x7f04011c,
		0x7f0401ee,
		0x7f0401ef,
		0x7f0401f0,
		0x7f0401f1,
		0x7f0402f9,
		0x7f04034a,
		0x7f04034b,
		0x7f04034c,
		0x7f04044d
	};
	/**
	 * Equals positions 12 to 15 of STYLEABLE_23 in the same order, so an index here plus 12 finds
	 * the same id there.
	 */
	public static final int[] STYLEABLE_54 =
	{
		0x7f0402fb,
		0x7f0402fd,
		0x7f0402fe,
		0x7f040301
	};
	/**
	 * 0x0101031f to 0x01010328 fill positions 0 to 9, then 0x010103fa and 0x01010440, then seven
	 * 0x7f04 ids at 12 to 18.
	 */
	public static final int[] STYLEABLE_55 =
	{
		0x0101031f,
		0x01010320,
		0x01010321,
		0x01010322,
		0x01010323,
		0x01010324,
		0x01010325,
		0x01010326,
		0x01010327,
		0x01010328,
		0x010103fa,
		0x01010440,
		0x7f04011f,
		0x7f0401b1,
		0x7f0402db,
		0x7f0402dd,
		0x7f040430,
		0x7f040432,
		0x7f040434
	};
	/**
	 * Lacks 0x01010320, 0x01010321 and 0x7f040430 from STYLEABLE_55, so shared ids sit two or
	 * three positions earlier: 0x7f04011f at 10 instead of 12, 0x7f040432 at 14 instead of 17.
	 */
	public static final int[] STYLEABLE_56 =
	{
		0x0101031f,
		0x01010322,
		0x01010323,
		0x01010324,
		0x01010325,
		0x01010326,
		0x01010327,
		0x01010328,
		0x010103fa,
		0x01010440,
		0x7f04011f,
		0x7f0401b1,
		0x7f0402db,
		0x7f0402dd,
		0x7f040432,
		0x7f040434,
		0x7f04044f,
		0x7f040450,
		0x7f040451,
		0x7f040452,
		0x7f040453
	};
	/**
	 * 0x7f04030c to 0x7f04030f are consecutive at positions 6 to 9.
	 */
	public static final int[] STYLEABLE_57 =
	{
		0x7f04011f,
		0x7f040148,
		0x7f0401b1,
		0x7f040218,
		0x7f0402dd,
		0x7f04030a,
		0x7f04030c,
		0x7f04030d,
		0x7f04030e,
		0x7f04030f,
		0x7f040378,
		0x7f040432
	};
	/**
	 * Matches STYLEABLE_56 in its first 16 entries, but its tail starts at 0x7f04044e, so position
	 * 16 reads 0x7f04044e here and 0x7f04044f there.
	 */
	public static final int[] STYLEABLE_58 =
	{
		0x0101031f,
		0x01010322,
		0x01010323,
		0x01010324,
		0x01010325,
		0x01010326,
		0x01010327,
		0x01010328,
		0x010103fa,
		0x01010440,
		0x7f04011f,
		0x7f0401b1,
		0x7f0402db,
		0x7f0402dd,
		0x7f040432,
		0x7f040434,
		0x7f04044e,
		0x7f04044f,
		0x7f040450,
		0x7f040451,
		0x7f040452
	};
	/**
	 * Three consecutive runs: 0x7f0402dd to 0x7f0402df at 1 to 3, 0x7f040438 to 0x7f04043a at 7 to
	 * 9, 0x7f040446 to 0x7f040448 at 10 to 12.
	 */
	public static final int[] STYLEABLE_59 =
	{
		0x7f0401b1,
		0x7f0402dd,
		0x7f0402de,
		0x7f0402df,
		0x7f0402ee,
		0x7f0402f0,
		0x7f0402f1,
		0x7f040438,
		0x7f040439,
		0x7f04043a,
		0x7f040446,
		0x7f040447,
		0x7f040448
	};
	/**
	 * 75 entries; nine 0x0101 ids take 0 to 8, so 0x7f040228 is at 15 here against 54 in
	 * STYLEABLE_35, and 0x7f04024a is absent.
	 */
	public static final int[] STYLEABLE_60 =
	{
		0x010100c4,
		0x010100f4,
		0x010100f5,
		0x010100f7,
		0x010100f8,
		0x010100f9,
		0x010100fa,
		0x010103b5,
		0x010103b6,
		0x7f040055,
		0x7f040056,
		0x7f040057,
		0x7f040099,
		0x7f0400f5,
		0x7f0400f6,
		0x7f040228,
		0x7f040229,
		0x7f04022a,
		0x7f04022b,
		0x7f04022c,
		0x7f04022d,
		0x7f04022e,
		0x7f04022f,
		0x7f040230,
		0x7f040231,
		0x7f040232,
		0x7f040233,
		0x7f040234,
		0x7f040235,
		0x7f040236,
		0x7f040237,
		0x7f040238,
		0x7f040239,
		0x7f04023a,
		0x7f04023b,
		0x7f04023c,
		0x7f04023d,
		0x7f04023e,
		0x7f04023f,
		0x7f040240,
		0x7f040241,
		0x7f040242,
		0x7f040243,
		0x7f040244,
		0x7f040245,
		0x7f040246,
		0x7f040247,
		0x7f040248,
		0x7f040249,
		0x7f04024b,
		0x7f04024c,
		0x7f04024d,
		0x7f04024e,
		0x7f04024f,
		0x7f040250,
		0x7f040251,
		0x7f040252,
		0x7f040253,
		0x7f040254,
		0x7f040255,
		0x7f040257,
		0x7f040258,
		0x7f040259,
		0x7f04025a,
		0x7f04025b,
		0x7f04025c,
		0x7f04025d,
		0x7f04025e,
		0x7f04025f,
		0x7f040262,
		0x7f040266,
		0x7f0402af,
		0x7f0402b3,
		0x7f0402b9,
		0x7f0402bd
	};
	/**
	 * 0x010100c4 at position 1 is at position 0 in STYLEABLE_35, 36, 38, 60, 100 and 129.
	 */
	public static final int[] STYLEABLE_61 =
	{
		0x010100af,
		0x010100c4,
		0x01010126,
		0x01010127,
		0x01010128,
		0x7f040140,
		0x7f040143,
		0x7f0402b4,
		0x7f04036d
	};
	public static final int[] STYLEABLE_62 =
	{
		0x010100b3,
		0x010100f4,
		0x010100f5,
		0x01010181
	};
	public static final int[] STYLEABLE_63 =
	{
		0x7f0401f2,
		0x7f0401f6
	};
	public static final int[] STYLEABLE_64 =
	{
		0x010102ac,
		0x010102ad
	};
	/**
	 * Four consecutive ids: position k holds 0x7f040048 plus k.
	 */
	public static final int[] STYLEABLE_65 =
	{
		0x7f040048,
		0x7f040049,
		0x7f04004a,
		0x7f04004b
	};
	/**
	 * Position k holds 0x7f04027e plus k, so 0x7f040280 is at 2.
	 */
	public static final int[] STYLEABLE_66 =
	{
		0x7f04027e,
		0x7f04027f,
		0x7f040280,
		0x7f040281,
		0x7f040282
	};
	/**
	 * STYLEABLE_67_INDEX_0 names the single slot; 0x01010220 is at position 2 of STYLEABLE_103.
	 */
	public static final int[] STYLEABLE_67 =
	{
		0x01010220
	};
	/**
	 * 21 entries; STYLEABLE_68_INDEX_0 to INDEX_16 name 0 to 16, and INDEX_19, INDEX_20 read
	 * 0x7f040398 and 0x7f040399; positions 17 and 18 carry no constant.
	 */
	public static final int[] STYLEABLE_68 =
	{
		0x010100d4,
		0x010101b7,
		0x010101b8,
		0x010101b9,
		0x010101ba,
		0x010101e5,
		0x7f04004f,
		0x7f040050,
		0x7f040110,
		0x7f04015c,
		0x7f0401dd,
		0x7f0401df,
		0x7f0401e0,
		0x7f0401e1,
		0x7f0401e4,
		0x7f0401e5,
		0x7f040348,
		0x7f040363,
		0x7f040366,
		0x7f040398,
		0x7f040399
	};
	/**
	 * STYLEABLE_69_INDEX_1 reads 0x7f040360, also position 4 of STYLEABLE_27.
	 */
	public static final int[] STYLEABLE_69 =
	{
		0x7f04009c,
		0x7f040360,
		0x7f040377
	};
	/**
	 * The constants name 1 to 4 and 6 to 9, leaving 0 (0x0101020d) and 5 (0x7f0402eb) unnamed;
	 * INDEX_1 reads 0x7f04012a.
	 */
	public static final int[] STYLEABLE_70 =
	{
		0x0101020d,
		0x7f04012a,
		0x7f04012b,
		0x7f04012c,
		0x7f04012d,
		0x7f0402eb,
		0x7f040339,
		0x7f04045f,
		0x7f040460,
		0x7f040461
	};
	/**
	 * STYLEABLE_71_INDEX_0 to INDEX_9 name all ten; four 0x0101 ids put 0x7f040200 at INDEX_4.
	 */
	public static final int[] STYLEABLE_71 =
	{
		0x010101b7,
		0x010101b8,
		0x010101b9,
		0x010101ba,
		0x7f040200,
		0x7f040209,
		0x7f04020a,
		0x7f040211,
		0x7f040212,
		0x7f040216
	};
	/**
	 * Constants name 0 to 6, 10 and 11; INDEX_10 reads 0x7f040398, after unnamed positions 7 to 9.
	 */
	public static final int[] STYLEABLE_72 =
	{
		0x010101e5,
		0x7f04008a,
		0x7f04009e,
		0x7f0400a0,
		0x7f0400a1,
		0x7f0400a2,
		0x7f040348,
		0x7f040363,
		0x7f040366,
		0x7f040392,
		0x7f040398,
		0x7f040399
	};
	/**
	 * STYLEABLE_73_INDEX_0 and INDEX_1 read 0x7f040084 and 0x7f040440.
	 */
	public static final int[] STYLEABLE_73 =
	{
		0x7f040084,
		0x7f040440
	};
	/**
	 * Same contents as STYLEABLE_73 with matching index values, but a separate array object, so an
	 * edit to one list is not carried to the other.
	 */
	public static final int[] STYLEABLE_74 =
	{
		0x7f040084,
		0x7f040440
	};
	/**
	 * The pair 0x7f040363, 0x7f040366 also sits adjacent elsewhere, e.g. at 16 and 17 of
	 * STYLEABLE_23.
	 */
	public static final int[] STYLEABLE_75 =
	{
		0x7f040363,
		0x7f040366
	};
	/**
	 * Positions 1 and 2 match STYLEABLE_77; position 0 differs.
	 */
	public static final int[] STYLEABLE_76 =
	{
		0x010104b6,
		0x0101057f,
		0x7f04026a
	};
	/**
	 * STYLEABLE_77_INDEX_0 reads 0x01010034 here but 0x010104b6 in STYLEABLE_76.
	 */
	public static final int[] STYLEABLE_77 =
	{
		0x01010034,
		0x0101057f,
		0x7f04026a
	};
	public static final int[] STYLEABLE_78 =
	{
		0x7f0400c9,
		0x7f040219
	};
	/**
	 * STYLEABLE_79_INDEX_2 reads the last entry, 0x7f040410.
	 */
	public static final int[] STYLEABLE_79 =
	{
		0x7f0402e4,
		0x7f04039d,
		0x7f040410
	};
	/**
	 * 0x010101de to 0x010101e0 are consecutive at positions 3 to 5.
	 */
	public static final int[] STYLEABLE_80 =
	{
		0x0101000e,
		0x010100d0,
		0x01010194,
		0x010101de,
		0x010101df,
		0x010101e0
	};
	/**
	 * Thirteen 0x0101 ids fill 0 to 12, so 0x7f04000f, which STYLEABLE_18 lacks, is at 13.
	 */
	public static final int[] STYLEABLE_81 =
	{
		0x01010002,
		0x0101000e,
		0x010100d0,
		0x01010106,
		0x01010194,
		0x010101de,
		0x010101df,
		0x010101e1,
		0x010101e2,
		0x010101e3,
		0x010101e4,
		0x010101e5,
		0x0101026f,
		0x7f04000f,
		0x7f040023,
		0x7f040025,
		0x7f040031,
		0x7f0400f9,
		0x7f0401e4,
		0x7f0401e5,
		0x7f0402ed,
		0x7f04036b,
		0x7f040423
	};
	/**
	 * 0x0101012c to 0x01010131 are consecutive at positions 1 to 6.
	 */
	public static final int[] STYLEABLE_82 =
	{
		0x010100ae,
		0x0101012c,
		0x0101012d,
		0x0101012e,
		0x0101012f,
		0x01010130,
		0x01010131,
		0x7f04032b,
		0x7f04039a
	};
	/**
	 * Position k holds 0x7f0402be plus k.
	 */
	public static final int[] STYLEABLE_83 =
	{
		0x7f0402be,
		0x7f0402bf,
		0x7f0402c0,
		0x7f0402c1,
		0x7f0402c2,
		0x7f0402c3
	};
	/**
	 * 0x7f040331 to 0x7f040333 are consecutive at positions 6 to 8.
	 */
	public static final int[] STYLEABLE_84 =
	{
		0x7f040033,
		0x7f040034,
		0x7f040148,
		0x7f0402da,
		0x7f0402dc,
		0x7f04030a,
		0x7f040331,
		0x7f040332,
		0x7f040333,
		0x7f040432
	};
	public static final int[] STYLEABLE_85 =
	{
		0x7f0402ef,
		0x7f0402f2
	};
	public static final int[] STYLEABLE_86 =
	{
		0x7f040037,
		0x7f04011d,
		0x7f040220,
		0x7f0402c4,
		0x7f0402db,
		0x7f04036f
	};
	/**
	 * 0x7f040221 is also position 5 of STYLEABLE_125.
	 */
	public static final int[] STYLEABLE_87 =
	{
		0x7f04012e,
		0x7f040221
	};
	public static final int[] STYLEABLE_88 =
	{
		0x7f0403cc,
		0x7f0403cd,
		0x7f0403ce
	};
	/**
	 * 0x7f040214 to 0x7f040216 are consecutive at 6 to 8; 10 is the last valid index.
	 */
	public static final int[] STYLEABLE_89 =
	{
		0x7f04004f,
		0x7f04015c,
		0x7f0401ff,
		0x7f040204,
		0x7f040205,
		0x7f040208,
		0x7f040214,
		0x7f040215,
		0x7f040216,
		0x7f04021d,
		0x7f0402b5
	};
	public static final int[] STYLEABLE_90 =
	{
		0x7f0401b7,
		0x7f0402b6
	};
	/**
	 * 0x7f040209 to 0x7f04020f form a run at positions 11 to 17.
	 */
	public static final int[] STYLEABLE_91 =
	{
		0x010100d4,
		0x010100dd,
		0x0101011f,
		0x7f04015c,
		0x7f0401b7,
		0x7f0401ff,
		0x7f040201,
		0x7f040203,
		0x7f040204,
		0x7f040205,
		0x7f040206,
		0x7f040209,
		0x7f04020a,
		0x7f04020b,
		0x7f04020c,
		0x7f04020d,
		0x7f04020e,
		0x7f04020f,
		0x7f040213,
		0x7f040216,
		0x7f0402b5,
		0x7f040363,
		0x7f040366
	};
	public static final int[] STYLEABLE_92 =
	{
		0x7f0400c6,
		0x7f0403cb
	};
	/**
	 * 0x7f040382 to 0x7f040386 sit at 11 to 15, and 0x7f040424 to 0x7f040426 at 16 to 18.
	 */
	public static final int[] STYLEABLE_93 =
	{
		0x7f04003c,
		0x7f040145,
		0x7f040146,
		0x7f040147,
		0x7f040269,
		0x7f0402ab,
		0x7f0402b2,
		0x7f0402e0,
		0x7f0402e9,
		0x7f0402f4,
		0x7f040349,
		0x7f040382,
		0x7f040383,
		0x7f040384,
		0x7f040385,
		0x7f040386,
		0x7f040424,
		0x7f040425,
		0x7f040426
	};
	/**
	 * 0x01010176 is at 0 here but at 1 in STYLEABLE_109.
	 */
	public static final int[] STYLEABLE_94 =
	{
		0x01010176,
		0x010102c9,
		0x7f0402f8
	};
	public static final int[] STYLEABLE_95 =
	{
		0x7f04038f
	};
	public static final int[] STYLEABLE_96 =
	{
		0x010100dc,
		0x0101031f,
		0x7f04024a,
		0x7f0402db,
		0x7f040449
	};
	/**
	 * STYLEABLE_97_INDEX_0 names the single slot.
	 */
	public static final int[] STYLEABLE_97 =
	{
		0x7f040295
	};
	public static final int[] STYLEABLE_98 =
	{
		0x7f0402bb,
		0x7f040442
	};
	public static final int[] STYLEABLE_99 =
	{
		0x7f0402fa,
		0x7f040300
	};
	/**
	 * 0x7f040188 to 0x7f04018c are consecutive at positions 3 to 7.
	 */
	public static final int[] STYLEABLE_100 =
	{
		0x010100c4,
		0x010100eb,
		0x010100f1,
		0x7f040188,
		0x7f040189,
		0x7f04018a,
		0x7f04018b,
		0x7f04018c,
		0x7f040222,
		0x7f040347,
		0x7f04037d,
		0x7f040388
	};
	public static final int[] STYLEABLE_101 =
	{
		0x7f0401fb
	};
	/**
	 * STYLEABLE_102_INDEX_0 names the single slot.
	 */
	public static final int[] STYLEABLE_102 =
	{
		0x7f04005f
	};
	/**
	 * 0x01010220, the sole entry of STYLEABLE_67, is at position 2 here.
	 */
	public static final int[] STYLEABLE_103 =
	{
		0x010100da,
		0x0101011f,
		0x01010220,
		0x01010264,
		0x7f0400cb,
		0x7f0400f0,
		0x7f04012f,
		0x7f0401b4,
		0x7f0401e6,
		0x7f04021f,
		0x7f040334,
		0x7f040335,
		0x7f040355,
		0x7f040356,
		0x7f04039b,
		0x7f0403a4,
		0x7f04044a
	};
	/**
	 * STYLEABLE_104_INDEX_0 to INDEX_9 name all ten; 0x7f040110 is absent, so INDEX_5 reads
	 * 0x7f040111.
	 */
	public static final int[] STYLEABLE_104 =
	{
		0x7f04010b,
		0x7f04010c,
		0x7f04010d,
		0x7f04010e,
		0x7f04010f,
		0x7f040111,
		0x7f040112,
		0x7f040113,
		0x7f040114,
		0x7f040115
	};
	/**
	 * 0x7f040100 to 0x7f040106 fill positions 0 to 6 without a gap.
	 */
	public static final int[] STYLEABLE_105 =
	{
		0x7f040100,
		0x7f040101,
		0x7f040102,
		0x7f040103,
		0x7f040104,
		0x7f040105,
		0x7f040106,
		0x7f040363,
		0x7f040366,
		0x7f040398,
		0x7f040399
	};
	/**
	 * Five 0x0101 ids at 0 to 4; 0x7f0403fe to 0x7f040402 sit at 9 to 13.
	 */
	public static final int[] STYLEABLE_106 =
	{
		0x0101000e,
		0x01010024,
		0x01010146,
		0x010102de,
		0x010102df,
		0x7f0401b5,
		0x7f0401b6,
		0x7f04021b,
		0x7f04021c,
		0x7f0403fe,
		0x7f0403ff,
		0x7f040400,
		0x7f040401,
		0x7f040402,
		0x7f040406,
		0x7f040407,
		0x7f040408,
		0x7f04040c,
		0x7f040428,
		0x7f040429,
		0x7f04042a,
		0x7f04042c
	};
	public static final int[] STYLEABLE_107 =
	{
		0x7f04037a,
		0x7f04037b,
		0x7f04037c
	};
	/**
	 * STYLEABLE_108_INDEX_0 reads 0x0101011f, the only 0x0101 id; INDEX_7 reads 0x7f0402ac.
	 */
	public static final int[] STYLEABLE_108 =
	{
		0x0101011f,
		0x7f040024,
		0x7f040035,
		0x7f04004c,
		0x7f04004f,
		0x7f040050,
		0x7f04015c,
		0x7f0402ac
	};
	public static final int[] STYLEABLE_109 =
	{
		0x010100b2,
		0x01010176,
		0x0101017b,
		0x01010262,
		0x7f04031c
	};
	/**
	 * 0x7f0400f7 at position 1 is position 0 of STYLEABLE_126.
	 */
	public static final int[] STYLEABLE_110 =
	{
		0x010100d0,
		0x7f0400f7
	};
	/**
	 * Same values as STYLEABLE_8 but a distinct array object.
	 */
	public static final int[] STYLEABLE_111 =
	{
		0x0101011c,
		0x01010194,
		0x01010195,
		0x01010196,
		0x0101030c,
		0x0101030d
	};
	public static final int[] STYLEABLE_112 =
	{
		0x01010199
	};
	public static final int[] STYLEABLE_113 =
	{
		0x7f040130
	};
	/**
	 * 0x7f040403 to 0x7f040405 are consecutive at positions 8 to 10.
	 */
	public static final int[] STYLEABLE_114 =
	{
		0x01010124,
		0x01010125,
		0x01010142,
		0x7f040371,
		0x7f040381,
		0x7f0403a8,
		0x7f0403a9,
		0x7f0403ad,
		0x7f040403,
		0x7f040404,
		0x7f040405,
		0x7f040427,
		0x7f04042e,
		0x7f04042f
	};
	/**
	 * STYLEABLE_115_INDEX_0 reads 0x7f040440, position 1 of STYLEABLE_73 and STYLEABLE_74.
	 */
	public static final int[] STYLEABLE_115 =
	{
		0x7f040440
	};
	/**
	 * 0x0101014f at position 2 also appears in STYLEABLE_26 and STYLEABLE_123.
	 */
	public static final int[] STYLEABLE_116 =
	{
		0x01010002,
		0x010100f2,
		0x0101014f
	};
	/**
	 * STYLEABLE_117_INDEX_0 to INDEX_25 name all 26; position equals the id minus 0x7f0403b0 up to
	 * 22, but 0x7f0403c7 is absent, so INDEX_23 reads 0x7f0403c8.
	 */
	public static final int[] STYLEABLE_117 =
	{
		0x7f0403b0,
		0x7f0403b1,
		0x7f0403b2,
		0x7f0403b3,
		0x7f0403b4,
		0x7f0403b5,
		0x7f0403b6,
		0x7f0403b7,
		0x7f0403b8,
		0x7f0403b9,
		0x7f0403ba,
		0x7f0403bb,
		0x7f0403bc,
		0x7f0403bd,
		0x7f0403be,
		0x7f0403bf,
		0x7f0403c0,
		0x7f0403c1,
		0x7f0403c2,
		0x7f0403c3,
		0x7f0403c4,
		0x7f0403c5,
		0x7f0403c6,
		0x7f0403c8,
		0x7f0403c9,
		0x7f0403ca
	};
	/**
	 * Twelve 0x0101 ids take 0 to 11, so STYLEABLE_118_INDEX_12 and INDEX_14 read 0x7f0401a3 and
	 * 0x7f0403cf.
	 */
	public static final int[] STYLEABLE_118 =
	{
		0x01010095,
		0x01010096,
		0x01010097,
		0x01010098,
		0x0101009a,
		0x0101009b,
		0x01010161,
		0x01010162,
		0x01010163,
		0x01010164,
		0x010103ac,
		0x01010585,
		0x7f0401a3,
		0x7f0401ac,
		0x7f0403cf,
		0x7f0403f1
	};
	/**
	 * STYLEABLE_119_INDEX_0 names the single slot.
	 */
	public static final int[] STYLEABLE_119 =
	{
		0x7f0403ef
	};
	/**
	 * 65 entries: five 0x0101 ids, then 0x7f04006c to 0x7f040076 at 5 to 15. Constants name 0 to
	 * 54 and 57 to 64; INDEX_57 is 0x39, or 57, and reads 0x7f04038a because 55 and 56 hold
	 * 0x7f040363 and 0x7f040366. Inserting an id before 55 would push 0x7f04038a to 58 while
	 * INDEX_57 stays 57.
	 */
	public static final int[] STYLEABLE_120 =
	{
		0x0101000e,
		0x0101009a,
		0x0101011f,
		0x0101013f,
		0x01010150,
		0x7f04006c,
		0x7f04006d,
		0x7f04006e,
		0x7f04006f,
		0x7f040070,
		0x7f040071,
		0x7f040072,
		0x7f040073,
		0x7f040074,
		0x7f040075,
		0x7f040076,
		0x7f040116,
		0x7f040117,
		0x7f040118,
		0x7f040119,
		0x7f04011a,
		0x7f04011b,
		0x7f040162,
		0x7f040163,
		0x7f040164,
		0x7f040165,
		0x7f040166,
		0x7f040167,
		0x7f04016d,
		0x7f04016e,
		0x7f04016f,
		0x7f040170,
		0x7f040171,
		0x7f040172,
		0x7f040173,
		0x7f040176,
		0x7f0401b9,
		0x7f0401ba,
		0x7f0401bb,
		0x7f0401bc,
		0x7f0401c2,
		0x7f0401c4,
		0x7f0401c5,
		0x7f0401c6,
		0x7f040305,
		0x7f040306,
		0x7f040307,
		0x7f040308,
		0x7f040309,
		0x7f040315,
		0x7f040316,
		0x7f040317,
		0x7f040328,
		0x7f040329,
		0x7f04032a,
		0x7f040363,
		0x7f040366,
		0x7f04038a,
		0x7f04038b,
		0x7f04038c,
		0x7f04038d,
		0x7f04038e,
		0x7f0403a1,
		0x7f0403a2,
		0x7f0403a3
	};
	/**
	 * STYLEABLE_121_INDEX_1 and INDEX_2 read the consecutive ids 0x7f040168 and 0x7f040169.
	 */
	public static final int[] STYLEABLE_121 =
	{
		0x01010034,
		0x7f040168,
		0x7f040169
	};
	/**
	 * 0x7f0400fa to 0x7f0400ff at 5 to 10 are positions 3 to 8 of STYLEABLE_1; 0x7f040414 to
	 * 0x7f04041b close it at 22 to 29.
	 */
	public static final int[] STYLEABLE_122 =
	{
		0x010100af,
		0x01010140,
		0x7f04007e,
		0x7f0400d3,
		0x7f0400d4,
		0x7f0400fa,
		0x7f0400fb,
		0x7f0400fc,
		0x7f0400fd,
		0x7f0400fe,
		0x7f0400ff,
		0x7f04027c,
		0x7f04027d,
		0x7f0402ad,
		0x7f0402b5,
		0x7f0402e2,
		0x7f0402e3,
		0x7f04031c,
		0x7f04039c,
		0x7f04039e,
		0x7f04039f,
		0x7f04040f,
		0x7f040414,
		0x7f040415,
		0x7f040416,
		0x7f040417,
		0x7f040418,
		0x7f040419,
		0x7f04041a,
		0x7f04041b
	};
	/**
	 * Six 0x0101 ids, then 0x7f04004f at position 6.
	 */
	public static final int[] STYLEABLE_123 =
	{
		0x01010034,
		0x010100d5,
		0x010100f6,
		0x0101013f,
		0x01010140,
		0x0101014f,
		0x7f04004f
	};
	/**
	 * 0x01010320 to 0x01010328 fill positions 0 to 8; 0x7f040430 at 11 is the only 0x7f04 id.
	 */
	public static final int[] STYLEABLE_124 =
	{
		0x01010320,
		0x01010321,
		0x01010322,
		0x01010323,
		0x01010324,
		0x01010325,
		0x01010326,
		0x01010327,
		0x01010328,
		0x010103fa,
		0x01010440,
		0x7f040430
	};
	public static final int[] STYLEABLE_125 =
	{
		0x010100d0,
		0x7f040043,
		0x7f0400f3,
		0x7f0400f4,
		0x7f040157,
		0x7f040221,
		0x7f0402d8,
		0x7f04030a,
		0x7f040389,
		0x7f040431,
		0x7f040433
	};
	/**
	 * 0x7f040343 to 0x7f040346 are consecutive at 1 to 4.
	 */
	public static final int[] STYLEABLE_126 =
	{
		0x7f0400f7,
		0x7f040343,
		0x7f040344,
		0x7f040345,
		0x7f040346
	};
	/**
	 * 0x01010000 at position 0 is the smallest value in any array here.
	 */
	public static final int[] STYLEABLE_127 =
	{
		0x01010000,
		0x010100da,
		0x7f0402fc,
		0x7f0402ff,
		0x7f0403fb
	};
	/**
	 * 0x7f04004f and 0x7f040050 are also adjacent in STYLEABLE_45 and STYLEABLE_68.
	 */
	public static final int[] STYLEABLE_128 =
	{
		0x010100d4,
		0x7f04004f,
		0x7f040050
	};
	public static final int[] STYLEABLE_129 =
	{
		0x010100c4
	};
	/**
	 * Three ids, all 0x0101; position 2 is the last valid index.
	 */
	public static final int[] STYLEABLE_130 =
	{
		0x010100d0,
		0x010100f2,
		0x010100f3
	};

}
