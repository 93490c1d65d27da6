/*
 * Holds integer arrays of ids together with int constants that give positions inside them. A
 * constant carries no link to its array, so callers pair them by name: attrs01010220Index2 read
 * from attrs01010220 gives 2130969602. There are no methods and every field is public static
 * final. That makes each index constant a compile-time constant copied into the code that uses it,
 * while the arrays are built once when the class is initialized. Several arrays share a first id
 * and differ only by a To or Of suffix, so reading the wrong array with a plausible constant
 * quietly returns a different id rather than failing.
 */
package app.resources;

/**
 * Attribute id arrays, each named after its first id in hex (with its last id or its length where
 * several arrays share the first id), and index constants into those arrays.
 */
public final class ResourceIds {
  /**
   * Position 13 of attrs01010034To7f040493, the 42-element array declared further down; counting
   * from 0 there gives 2130968782. Every int constant here has a literal initializer, so code that
   * uses it is compiled with the literal 13 in place. Changing a value therefore needs those
   * callers rebuilt as well.
   */
  public static final int attrs01010034To7f040493Index13 = 13;
  /**
   * Pairs only with attrs7f040082To7f040083, the two-element array {2130968706, 2130968707}, where
   * it selects 2130968706. attrs7f040082 is a separate one-element array with its own Index0
   * constant, and only the To suffix tells the two apart.
   */
  public static final int attrs7f040082To7f040083Index0 = 0;
  /**
   * Selects 2130969602 in attrs01010220. That array's six entries are covered by Index0 through
   * Index5, so every position from 0 to 5 has a named constant.
   */
  public static final int attrs01010220Index2 = 2;
  /**
   * Selects 2130968758, the second entry of the 13-element attrs010101e5. The highest constant for
   * that array, Index12, reaches its last entry 2130969643.
   */
  public static final int attrs010101e5Index1 = 1;
  /**
   * Belongs to attrs0101011fOf10, the ten-element array. The Of24 and Of8 arrays also start with
   * 16843039, so the Of count in the name is the only thing that picks the right one. Here index 2
   * gives 2130968660, whereas index 2 of attrs0101011fOf8 gives 16843840.
   */
  public static final int attrs0101011fOf10Index2 = 2;
  /**
   * Index 18 into attrs0101000eTo7f040439 lands on 2130968935, the first of the consecutive run
   * 2130968935 to 2130968940 that fills positions 18 to 23 of that array.
   */
  public static final int attrs0101000eTo7f040439Index18 = 18;
  public static final int attrs01010034To7f040493Index14 = 14;
  public static final int attrs7f040082To7f040083Index1 = 1;
  public static final int attrs01010220Index3 = 3;
  public static final int attrs010101e5Index2 = 2;
  public static final int attrs0101011fOf10Index3 = 3;
  public static final int attrs0101000eTo7f040439Index19 = 19;
  /**
   * Indexes attrs01010034To7f0401e6, the three-element array {16842804, 2130969061, 2130969062},
   * so only 0 to 2 are valid. Its first entry 16842804 also opens seven other arrays whose names
   * begin attrs01010034To.
   */
  public static final int attrs01010034To7f0401e6Index0 = 0;
  public static final int attrs01010034To7f040493Index15 = 15;
  public static final int attrs01010220Index4 = 4;
  public static final int attrs010101e5Index3 = 3;
  public static final int attrs0101011fOf10Index4 = 4;
  public static final int attrs0101000eTo7f040439Index20 = 20;
  public static final int attrs01010034To7f0401e6Index1 = 1;
  public static final int attrs01010034To7f040493Index16 = 16;
  /**
   * Indexes the 17-element attrs0101000eTo7f0404e0, where index 0 is 16842766. The same id is also
   * the first entry of attrs0101000eTo7f040439, attrs0101000eTo7f040408, attrs0101000eTo7f0404d1
   * and attrs0101000eTo010101e0.
   */
  public static final int attrs0101000eTo7f0404e0Index0 = 0;
  public static final int attrs01010220Index5 = 5;
  public static final int attrs010101e5Index4 = 4;
  public static final int attrs0101011fOf10Index5 = 5;
  public static final int attrs0101000eTo7f040439Index21 = 21;
  public static final int attrs01010034To7f0401e6Index2 = 2;
  public static final int attrs01010034To7f040493Index17 = 17;
  public static final int attrs0101000eTo7f0404e0Index1 = 1;
  public static final int attrs010101e5Index5 = 5;
  public static final int attrs0101011fOf10Index6 = 6;
  public static final int attrs0101000eTo7f040439Index22 = 22;
  public static final int attrs01010034To7f040493Index18 = 18;
  public static final int attrs0101000eTo7f0404e0Index2 = 2;
  /**
   * Indexes attrs010100d4To7f0404bc (22 entries), not attrs010100d4To7f040428 (9 entries),
   * although both start with 16842964. At index 0 they agree, but from index 1 on they differ:
   * index 1 is 16843191 here and 16843919 in the other.
   */
  public static final int attrs010100d4To7f0404bcIndex0 = 0;
  public static final int attrs010101e5Index6 = 6;
  public static final int attrs0101011fOf10Index7 = 7;
  public static final int attrs0101000eTo7f040439Index23 = 23;
  public static final int attrs01010034To7f040493Index19 = 19;
  public static final int attrs0101000eTo7f0404e0Index3 = 3;
  public static final int attrs010100d4To7f0404bcIndex1 = 1;
  public static final int attrs010101e5Index7 = 7;
  public static final int attrs0101011fOf10Index8 = 8;
  public static final int attrs0101000eTo7f040439Index24 = 24;
  public static final int attrs01010034To7f040493Index20 = 20;
  public static final int attrs0101000eTo7f0404e0Index4 = 4;
  public static final int attrs010100d4To7f0404bcIndex2 = 2;
  /**
   * Entry 11 of attrs010101e5 is 2130969642 and entry 12 is 2130969643. attrs7f04014f holds the
   * same pair at positions 9 and 10, so one id can sit at different positions in different arrays.
   * A constant is valid only for the array in its own name.
   */
  public static final int attrs010101e5Index11 = 11;
  public static final int attrs0101011fOf10Index9 = 9;
  public static final int attrs0101000eTo7f040439Index25 = 25;
  public static final int attrs01010034To7f040493Index21 = 21;
  public static final int attrs0101000eTo7f0404e0Index5 = 5;
  public static final int attrs010100d4To7f0404bcIndex3 = 3;
  public static final int attrs010101e5Index12 = 12;
  public static final int attrs0101000eTo7f040439Index26 = 26;
  public static final int attrs01010034To7f040493Index22 = 22;
  public static final int attrs0101000eTo7f0404e0Index6 = 6;
  public static final int attrs010100d4To7f0404bcIndex4 = 4;
  public static final int attrs0101000eTo7f040439Index27 = 27;
  /**
   * Index 0 of the 24-element attrs0101011fOf24 is 16843039. The constants for this array run up
   * to Index23, which reads its last entry 2130969587.
   */
  public static final int attrs0101011fOf24Index0 = 0;
  public static final int attrs01010034To7f040493Index23 = 23;
  public static final int attrs0101000eTo7f0404e0Index7 = 7;
  public static final int attrs010100d4To7f0404bcIndex5 = 5;
  /**
   * Indexes attrs01010107To7f0404e2, which has 11 entries ending with 2130969826.
   * attrs01010107To7f0400b2 has the same first entry 16843015 but only four entries, so applying a
   * constant above 3 from this group to that array throws ArrayIndexOutOfBoundsException.
   */
  public static final int attrs01010107To7f0404e2Index0 = 0;
  public static final int attrs0101000eTo7f040439Index28 = 28;
  public static final int attrs0101011fOf24Index1 = 1;
  public static final int attrs01010034To7f040493Index24 = 24;
  public static final int attrs0101000eTo7f0404e0Index8 = 8;
  public static final int attrs010100d4To7f0404bcIndex6 = 6;
  public static final int attrs01010107To7f0404e2Index1 = 1;
  /**
   * attrs7f040330 holds a single id, 2130969392, so 0 is its only valid position. The same id is
   * also entry 1 of attrs7f0400eb.
   */
  public static final int attrs7f040330Index0 = 0;
  public static final int attrs0101000eTo7f040439Index29 = 29;
  public static final int attrs0101011fOf24Index2 = 2;
  public static final int attrs01010034To7f040493Index25 = 25;
  public static final int attrs0101000eTo7f0404e0Index9 = 9;
  public static final int attrs010100d4To7f0404bcIndex7 = 7;
  public static final int attrs01010107To7f0404e2Index2 = 2;
  public static final int attrs0101000eTo7f040439Index30 = 30;
  public static final int attrs0101011fOf24Index3 = 3;
  public static final int attrs01010034To7f040493Index26 = 26;
  public static final int attrs0101000eTo7f0404e0Index10 = 10;
  public static final int attrs010100d4To7f0404bcIndex8 = 8;
  public static final int attrs01010107To7f0404e2Index3 = 3;
  public static final int attrs0101000eTo7f040439Index31 = 31;
  public static final int attrs0101011fOf24Index4 = 4;
  public static final int attrs01010034To7f040493Index27 = 27;
  public static final int attrs0101000eTo7f0404e0Index11 = 11;
  public static final int attrs010100d4To7f0404bcIndex9 = 9;
  public static final int attrs01010107To7f0404e2Index4 = 4;
  public static final int attrs0101000eTo7f040439Index32 = 32;
  public static final int attrs0101011fOf24Index5 = 5;
  public static final int attrs01010034To7f040493Index28 = 28;
  public static final int attrs0101000eTo7f0404e0Index12 = 12;
  public static final int attrs010100d4To7f0404bcIndex10 = 10;
  /**
   * In attrs01010107To7f0404e2, index 6 is 2130968763 and index 7 is 2130968778. The ids are not
   * consecutive, so neighbouring positions do not imply neighbouring ids.
   */
  public static final int attrs01010107To7f0404e2Index6 = 6;
  public static final int attrs0101000eTo7f040439Index33 = 33;
  public static final int attrs0101011fOf24Index6 = 6;
  public static final int attrs01010034To7f040493Index29 = 29;
  /**
   * Index 15 of attrs0101000eTo7f0404e0 is 2130969595. Index16, on the following group of lines,
   * reads that array's last entry 2130969824.
   */
  public static final int attrs0101000eTo7f0404e0Index15 = 15;
  public static final int attrs010100d4To7f0404bcIndex11 = 11;
  public static final int attrs01010107To7f0404e2Index7 = 7;
  public static final int attrs0101000eTo7f040439Index34 = 34;
  public static final int attrs0101011fOf24Index7 = 7;
  public static final int attrs01010034To7f040493Index30 = 30;
  public static final int attrs0101000eTo7f0404e0Index16 = 16;
  public static final int attrs010100d4To7f0404bcIndex12 = 12;
  public static final int attrs01010107To7f0404e2Index8 = 8;
  /**
   * attrs7f040089 has the single entry 2130968713, so this constant's value 0 is the only position
   * that array accepts.
   */
  public static final int attrs7f040089Index0 = 0;
  public static final int attrs0101000eTo7f040439Index35 = 35;
  public static final int attrs0101011fOf24Index8 = 8;
  public static final int attrs01010034To7f040493Index31 = 31;
  public static final int attrs010100d4To7f0404bcIndex13 = 13;
  public static final int attrs01010107To7f0404e2Index9 = 9;
  /**
   * Opens the constants for attrs01010095, a 16-element array whose first six entries are
   * 16842901, 16842902, 16842903, 16842904, 16842906 and 16842907. Because 16842905 is skipped, a
   * position cannot be found by subtracting the first id: 16842906 is at index 4, not 5.
   */
  public static final int attrs01010095Index0 = 0;
  public static final int attrs0101000eTo7f040439Index36 = 36;
  public static final int attrs0101011fOf24Index9 = 9;
  public static final int attrs01010034To7f040493Index32 = 32;
  /**
   * Pairs with the one-element attrs7f040082 {2130968706}, not with the two-element
   * attrs7f040082To7f040083 that starts with the same id.
   */
  public static final int attrs7f040082Index0 = 0;
  public static final int attrs010100d4To7f0404bcIndex14 = 14;
  public static final int attrs01010107To7f0404e2Index10 = 10;
  public static final int attrs01010095Index1 = 1;
  public static final int attrs0101000eTo7f040439Index37 = 37;
  public static final int attrs0101011fOf24Index10 = 10;
  public static final int attrs01010034To7f040493Index33 = 33;
  public static final int attrs010100d4To7f0404bcIndex15 = 15;
  public static final int attrs01010095Index2 = 2;
  public static final int attrs0101000eTo7f040439Index38 = 38;
  public static final int attrs0101011fOf24Index11 = 11;
  public static final int attrs01010034To7f040493Index34 = 34;
  public static final int attrs010100d4To7f0404bcIndex16 = 16;
  /**
   * Indexes the ten-element attrs7f04015b. Positions and id offsets part ways after index 4: entry
   * 4 is 2130968927 but entry 5 is 2130968930. Index5 therefore reads an id 7 above the first
   * entry, not 5 above it.
   */
  public static final int attrs7f04015bIndex0 = 0;
  public static final int attrs01010095Index3 = 3;
  public static final int attrs0101000eTo7f040439Index39 = 39;
  public static final int attrs0101011fOf24Index12 = 12;
  public static final int attrs01010034To7f040493Index35 = 35;
  /**
   * Index 19 of attrs010100d4To7f0404bc gives 2130969642. Index 21 is that array's last entry,
   * 2130969788.
   */
  public static final int attrs010100d4To7f0404bcIndex19 = 19;
  public static final int attrs7f04015bIndex1 = 1;
  public static final int attrs01010095Index4 = 4;
  public static final int attrs0101000eTo7f040439Index40 = 40;
  public static final int attrs0101011fOf24Index13 = 13;
  public static final int attrs01010034To7f040493Index36 = 36;
  public static final int attrs010100d4To7f0404bcIndex20 = 20;
  /**
   * attrs7f0400b1 is {2130968753, 2130969826}. Both ids also appear in attrs01010107To7f0404e2, at
   * positions 5 and 10.
   */
  public static final int attrs7f0400b1Index0 = 0;
  public static final int attrs7f04015bIndex2 = 2;
  public static final int attrs01010095Index5 = 5;
  public static final int attrs0101000eTo7f040439Index41 = 41;
  public static final int attrs0101011fOf24Index14 = 14;
  public static final int attrs01010034To7f040493Index37 = 37;
  /**
   * attrs01010109 holds {16843017, 16843264, 2130969160}, so its constants span 0 to 2.
   */
  public static final int attrs01010109Index0 = 0;
  public static final int attrs010100d4To7f0404bcIndex21 = 21;
  public static final int attrs7f0400b1Index1 = 1;
  public static final int attrs7f04015bIndex3 = 3;
  public static final int attrs01010095Index6 = 6;
  public static final int attrs0101000eTo7f040439Index42 = 42;
  public static final int attrs0101011fOf24Index15 = 15;
  public static final int attrs01010034To7f040493Index39 = 39;
  public static final int attrs01010109Index1 = 1;
  public static final int attrs7f04015bIndex4 = 4;
  public static final int attrs01010095Index7 = 7;
  public static final int attrs0101000eTo7f040439Index43 = 43;
  public static final int attrs0101011fOf24Index16 = 16;
  public static final int attrs01010034To7f040493Index40 = 40;
  public static final int attrs01010109Index2 = 2;
  /**
   * Indexes the four-element attrs0101000eTo7f040408. Index 0 gives 16842766 and index 3 gives
   * 2130969608.
   */
  public static final int attrs0101000eTo7f040408Index0 = 0;
  /**
   * attrs7f0403e7 is {2130969575, 2130969583}. That pair also ends attrs0101011fOf8 and sits at
   * positions 60 and 61 of attrs0101000eTo7f040439.
   */
  public static final int attrs7f0403e7Index0 = 0;
  public static final int attrs7f04015bIndex5 = 5;
  public static final int attrs01010095Index8 = 8;
  public static final int attrs0101000eTo7f040439Index44 = 44;
  public static final int attrs0101011fOf24Index17 = 17;
  public static final int attrs01010034To7f040493Index41 = 41;
  public static final int attrs0101000eTo7f040408Index1 = 1;
  public static final int attrs7f0403e7Index1 = 1;
  public static final int attrs7f04015bIndex6 = 6;
  public static final int attrs01010095Index9 = 9;
  public static final int attrs0101000eTo7f040439Index45 = 45;
  public static final int attrs0101011fOf24Index18 = 18;
  public static final int attrs0101000eTo7f040408Index2 = 2;
  public static final int attrs7f04015bIndex7 = 7;
  public static final int attrs01010095Index10 = 10;
  public static final int attrs0101000eTo7f040439Index46 = 46;
  public static final int attrs0101011fOf24Index19 = 19;
  public static final int attrs0101000eTo7f040408Index3 = 3;
  public static final int attrs7f04015bIndex8 = 8;
  public static final int attrs01010095Index12 = 12;
  public static final int attrs0101000eTo7f040439Index47 = 47;
  public static final int attrs0101011fOf24Index20 = 20;
  /**
   * attrs010104b6 and attrs01010034To7f0402fa both have three entries and both end with 16844159,
   * 2130969338. They differ only at index 0 (16843958 against 16842804), so their Index1 and
   * Index2 constants read the same ids.
   */
  public static final int attrs010104b6Index0 = 0;
  public static final int attrs7f04015bIndex9 = 9;
  public static final int attrs01010095Index14 = 14;
  public static final int attrs0101000eTo7f040439Index48 = 48;
  public static final int attrs0101011fOf24Index21 = 21;
  public static final int attrs7f0400eaIndex0 = 0;
  /**
   * Index 1 of the ten-element attrs0101020d is 2130968994. It is the first of four consecutive
   * ids, 2130968994 to 2130968997, at positions 1 to 4.
   */
  public static final int attrs0101020dIndex1 = 1;
  public static final int attrs010104b6Index1 = 1;
  public static final int attrs0101000eTo7f040439Index49 = 49;
  public static final int attrs0101011fOf24Index23 = 23;
  public static final int attrs7f0400eaIndex1 = 1;
  public static final int attrs0101020dIndex2 = 2;
  public static final int attrs010104b6Index2 = 2;
  /**
   * attrs7f04014f has 11 entries. Seven consecutive ids from 2130968911 to 2130968917 fill
   * positions 0 to 6, followed by 2130969575, 2130969583, 2130969642 and 2130969643.
   */
  public static final int attrs7f04014fIndex0 = 0;
  public static final int attrs7f04048dIndex0 = 0;
  public static final int attrs0101000eTo7f040439Index50 = 50;
  public static final int attrs0101020dIndex3 = 3;
  public static final int attrs7f04014fIndex1 = 1;
  public static final int attrs0101000eTo7f040439Index51 = 51;
  /**
   * attrs7f0400eb is {2130968811, 2130969392, 2130969574}. Its middle entry is the whole of
   * attrs7f040330.
   */
  public static final int attrs7f0400ebIndex0 = 0;
  public static final int attrs0101020dIndex4 = 4;
  public static final int attrs01010034To7f0402faIndex0 = 0;
  public static final int attrs7f04014fIndex2 = 2;
  /**
   * The constants for attrs0101000eTo7f040439 are declared out of position order, with Index18
   * onward earlier and Index0 here. Declaration order has no effect, because each value is fixed
   * at compile time and none depends on another.
   */
  public static final int attrs0101000eTo7f040439Index0 = 0;
  public static final int attrs0101000eTo7f040439Index52 = 52;
  public static final int attrs7f0400ebIndex1 = 1;
  public static final int attrs0101020dIndex6 = 6;
  public static final int attrs01010034To7f0402faIndex1 = 1;
  public static final int attrs7f04014fIndex3 = 3;
  public static final int attrs0101000eTo7f040439Index1 = 1;
  public static final int attrs0101000eTo7f040439Index53 = 53;
  /**
   * Index 3 of the 13-element attrs0101013fTo7f040155 is 2130968756. The array opens with 16843071
   * and 16843072; the first is the whole of attrs0101013f and the second is the first entry of
   * attrs01010140.
   */
  public static final int attrs0101013fTo7f040155Index3 = 3;
  public static final int attrs7f0400ebIndex2 = 2;
  public static final int attrs0101020dIndex7 = 7;
  public static final int attrs01010034To7f0402faIndex2 = 2;
  public static final int attrs7f04014fIndex4 = 4;
  public static final int attrs0101000eTo7f040439Index2 = 2;
  public static final int attrs0101000eTo7f040439Index54 = 54;
  /**
   * Indexes the nine-element attrs010100d4To7f040428. Positions 0 to 8 each have a constant, and
   * index 8 reads its last entry 2130969640.
   */
  public static final int attrs010100d4To7f040428Index0 = 0;
  public static final int attrs0101020dIndex8 = 8;
  public static final int attrs7f04014fIndex5 = 5;
  public static final int attrs0101000eTo7f040439Index3 = 3;
  public static final int attrs0101000eTo7f040439Index55 = 55;
  public static final int attrs010100d4To7f040428Index1 = 1;
  public static final int attrs0101020dIndex9 = 9;
  public static final int attrs7f04014fIndex6 = 6;
  public static final int attrs0101000eTo7f040439Index4 = 4;
  public static final int attrs0101000eTo7f040439Index56 = 56;
  public static final int attrs010100d4To7f040428Index2 = 2;
  public static final int attrs01010034To7f040493Index0 = 0;
  /**
   * attrs7f04030d has five entries, 2130969357, 2130969359, 2130969480, 2130969651 and 2130969774,
   * matched by Index0 to Index4.
   */
  public static final int attrs7f04030dIndex0 = 0;
  public static final int attrs7f04014fIndex9 = 9;
  public static final int attrs0101000eTo7f040439Index5 = 5;
  public static final int attrs0101000eTo7f040439Index57 = 57;
  public static final int attrs010100d4To7f040428Index3 = 3;
  public static final int attrs01010034To7f040493Index1 = 1;
  /**
   * attrs010101b7 begins with 16843191 to 16843194. attrs010100d4To7f0404bc holds the same four
   * ids at positions 1 to 4, while the constants here select them at positions 0 to 3.
   */
  public static final int attrs010101b7Index0 = 0;
  public static final int attrs7f04030dIndex1 = 1;
  public static final int attrs7f04014fIndex10 = 10;
  public static final int attrs0101000eTo7f040439Index6 = 6;
  public static final int attrs0101000eTo7f040439Index58 = 58;
  public static final int attrs010100d4To7f040428Index4 = 4;
  public static final int attrs01010034To7f040493Index2 = 2;
  public static final int attrs010101b7Index1 = 1;
  public static final int attrs7f04030dIndex2 = 2;
  public static final int attrs0101000eTo7f040439Index7 = 7;
  public static final int attrs0101000eTo7f040439Index59 = 59;
  public static final int attrs010100d4To7f040428Index5 = 5;
  public static final int attrs01010034To7f040493Index3 = 3;
  public static final int attrs010101b7Index2 = 2;
  public static final int attrs7f04030dIndex3 = 3;
  /**
   * Index 2 of attrs0101011fOf8 is 16843840, the same id as at index 2 of attrs0101011fOf24. Both
   * arrays begin 16843039, 16843040, 16843840, 2130968685, 2130968708, and they diverge at index 5
   * (2130968922 here, 2130968709 there).
   */
  public static final int attrs0101011fOf8Index2 = 2;
  public static final int attrs0101000eTo7f040439Index8 = 8;
  public static final int attrs0101000eTo7f040439Index62 = 62;
  public static final int attrs010100d4To7f040428Index6 = 6;
  public static final int attrs01010034To7f040493Index4 = 4;
  public static final int attrs010101b7Index3 = 3;
  public static final int attrs7f04030dIndex4 = 4;
  public static final int attrs0101011fOf8Index3 = 3;
  public static final int attrs0101000eTo7f040439Index9 = 9;
  public static final int attrs0101000eTo7f040439Index63 = 63;
  public static final int attrs010100d4To7f040428Index7 = 7;
  public static final int attrs01010034To7f040493Index5 = 5;
  /**
   * attrs7f040066 holds four consecutive ids, 2130968678 to 2130968681, so Index0 to Index3 cover
   * it completely.
   */
  public static final int attrs7f040066Index0 = 0;
  public static final int attrs010101b7Index4 = 4;
  public static final int attrs0101011fOf8Index4 = 4;
  public static final int attrs0101000eTo7f040439Index10 = 10;
  public static final int attrs0101000eTo7f040439Index64 = 64;
  public static final int attrs010100d4To7f040428Index8 = 8;
  public static final int attrs01010034To7f040493Index6 = 6;
  public static final int attrs7f040066Index1 = 1;
  public static final int attrs010101b7Index5 = 5;
  public static final int attrs0101011fOf8Index5 = 5;
  public static final int attrs0101000eTo7f040439Index11 = 11;
  public static final int attrs0101000eTo7f040439Index65 = 65;
  public static final int attrs01010034To7f040493Index7 = 7;
  public static final int attrs7f040066Index2 = 2;
  public static final int attrs010101b7Index6 = 6;
  public static final int attrs0101011fOf8Index6 = 6;
  public static final int attrs0101000eTo7f040439Index12 = 12;
  public static final int attrs0101000eTo7f040439Index66 = 66;
  public static final int attrs01010034To7f040493Index8 = 8;
  public static final int attrs7f040066Index3 = 3;
  public static final int attrs010101b7Index7 = 7;
  public static final int attrs0101000eTo7f040439Index13 = 13;
  public static final int attrs0101000eTo7f040439Index67 = 67;
  /**
   * attrs7f0402f0 holds three consecutive ids, 2130969328 to 2130969330, covered by Index0 to
   * Index2.
   */
  public static final int attrs7f0402f0Index0 = 0;
  public static final int attrs01010034To7f040493Index9 = 9;
  public static final int attrs010101b7Index8 = 8;
  public static final int attrs0101000eTo7f040439Index14 = 14;
  public static final int attrs0101000eTo7f040439Index68 = 68;
  public static final int attrs7f0402f0Index1 = 1;
  public static final int attrs01010034To7f040493Index10 = 10;
  public static final int attrs010101b7Index9 = 9;
  public static final int attrs0101000eTo7f040439Index15 = 15;
  public static final int attrs0101000eTo7f040439Index69 = 69;
  public static final int attrs7f0402f0Index2 = 2;
  public static final int attrs01010034To7f040493Index11 = 11;
  /**
   * Index 0 of attrs01010220 is 16843296. The same id also appears at position 5 of
   * attrs01010034To7f0404e8.
   */
  public static final int attrs01010220Index0 = 0;
  public static final int attrs0101011fOf10Index0 = 0;
  public static final int attrs0101000eTo7f040439Index16 = 16;
  public static final int attrs0101000eTo7f040439Index70 = 70;
  public static final int attrs01010034To7f040493Index12 = 12;
  public static final int attrs01010220Index1 = 1;
  /**
   * Index 0 of attrs010101e5 is 16843237. That id also sits at position 6 of
   * attrs01010034To7f040493 and position 5 of attrs010100d4To7f0404bc.
   */
  public static final int attrs010101e5Index0 = 0;
  public static final int attrs0101011fOf10Index1 = 1;
  public static final int attrs0101000eTo7f040439Index17 = 17;
  /**
   * Index71 is the last valid position of attrs0101000eTo7f040439, which has 72 entries and ends
   * with 2130969657. Any larger index would throw ArrayIndexOutOfBoundsException.
   */
  public static final int attrs0101000eTo7f040439Index71 = 71;
  /**
   * attrs7f040064Of29 and attrs7f040064Of6 both start with 2130968676, 2130968683, and the Of
   * count is their length. Each array field is final, which fixes the reference but not the
   * elements. Any write into an element would be seen by every reader of that field.
   */
  public static final int[] attrs7f040064Of29 = new int[] {2130968676, 2130968683, 2130968684, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968989, 2130969010, 2130969011, 2130969047, 2130969169, 2130969177, 2130969183, 2130969184, 2130969188, 2130969203, 2130969226, 2130969356, 2130969481, 2130969534, 2130969541, 2130969542, 2130969650, 2130969654, 2130969773, 2130969787};
  /**
   * attrs010100b3 is the one-element array {16842931}. attrs010100b3To7f0402e9,
   * attrs010100b3To01010181 and attrs010100b3To7f0404c5 start with the same id.
   */
  public static final int[] attrs010100b3 = new int[] {16842931};
  public static final int[] attrs0101013f = new int[] {16843071};
  /**
   * emptyAttrs has no entries, so any indexed read throws ArrayIndexOutOfBoundsException and a
   * loop over it runs zero times. It is a distinct object from emptyAttrsCopy: comparing the two
   * with == is false, while Arrays.equals on them is true.
   */
  public static final int[] emptyAttrs = new int[] {};
  public static final int[] attrs7f040064Of6 = new int[] {2130968676, 2130968683, 2130968821, 2130969169, 2130969654, 2130969787};
  public static final int[] attrs7f0401f4 = new int[] {2130969076, 2130969209};
  public static final int[] attrs010100f2 = new int[] {16842994, 2130968746, 2130968749, 2130969345, 2130969346, 2130969476, 2130969598, 2130969606};
  /**
   * attrs0101011c and attrs0101011cCopy hold the same six ids in the same order, but they are
   * separate array objects. A write into one does not show in the other, and == between them is
   * false.
   */
  public static final int[] attrs0101011c = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  /**
   * attrs010100d0To01010199 ends with 16843161. That id opens attrs01010199To0101044b and is the
   * whole of attrs01010199.
   */
  public static final int[] attrs010100d0To01010199 = new int[] {16842960, 16843161};
  public static final int[] attrs01010199To0101044b = new int[] {16843161, 16843849, 16843850, 16843851};
  public static final int[] attrs010100d4To7f040428 = new int[] {16842964, 16843919, 16844096, 2130969047, 2130969077, 2130969332, 2130969333, 2130969334, 2130969640};
  public static final int[] attrs7f04041f = new int[] {2130969631, 2130969632, 2130969636, 2130969637};
  public static final int[] attrs7f0402f0 = new int[] {2130969328, 2130969329, 2130969330};
  public static final int[] emptyAttrsCopy = new int[] {};
  public static final int[] attrs01010119 = new int[] {16843033, 2130969619, 2130969770, 2130969771};
  public static final int[] attrs01010142 = new int[] {16843074, 2130969764, 2130969765, 2130969766};
  public static final int[] attrs01010034To01010393 = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
  /**
   * attrs01010034To7f040492 and attrs01010034To7f040493 differ in the last hex digit of their
   * names because their last entries are 2130969746 and 2130969747. Their lengths (22 and 42) and
   * their contents after index 0 differ too.
   */
  public static final int[] attrs01010034To7f040492 = new int[] {16842804, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130969028, 2130969029, 2130969030, 2130969031, 2130969033, 2130969034, 2130969035, 2130969036, 2130969051, 2130969109, 2130969147, 2130969156, 2130969253, 2130969338, 2130969697, 2130969746};
  /**
   * attrs01010057 is the only array beginning with 16842839, so its name needs no To or Of part.
   * Its entries rise steadily from 16842839 to 2130969848.
   */
  public static final int[] attrs01010057 = new int[] {16842839, 16842926, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630, 2130968631, 2130968632, 2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968641, 2130968646, 2130968647, 2130968648, 2130968649, 2130968668, 2130968719, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968751, 2130968752, 2130968768, 2130968779, 2130968834, 2130968835, 2130968836, 2130968838, 2130968839, 2130968840, 2130968841, 2130968866, 2130968868, 2130968890, 2130968920, 2130969007, 2130969008, 2130969009, 2130969016, 2130969021, 2130969040, 2130969041, 2130969044, 2130969045, 2130969046, 2130969183, 2130969201, 2130969341, 2130969342, 2130969343, 2130969344, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969507, 2130969508, 2130969509, 2130969533, 2130969535, 2130969546, 2130969548, 2130969549, 2130969550, 2130969569, 2130969570, 2130969571, 2130969572, 2130969616, 2130969617, 2130969661, 2130969720, 2130969722, 2130969723, 2130969724, 2130969726, 2130969727, 2130969728, 2130969729, 2130969735, 2130969736, 2130969790, 2130969791, 2130969793, 2130969794, 2130969830, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848};
  public static final int[] attrs7f040065 = new int[] {2130968677, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130969185, 2130969186, 2130969412, 2130969488, 2130969490, 2130969828, 2130969829};
  public static final int[] attrs01010139 = new int[] {16843065, 2130969174, 2130969204, 2130969428, 2130969588, 2130969590, 2130969802, 2130969805, 2130969810};
  public static final int[] attrs7f040045 = new int[] {2130968645, 2130968685, 2130969047, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969178, 2130969422, 2130969480, 2130969500, 2130969502, 2130969503, 2130969556};
  public static final int[] attrs01010140 = new int[] {16843072, 2130968896, 2130969220};
  /**
   * attrs0101011fOf24 has 24 entries. Its positions 14 to 20 hold exactly the seven entries of
   * attrs7f040311 in the same order, so Index14 here matches index 0 there.
   */
  public static final int[] attrs0101011fOf24 = new int[] {16843039, 16843040, 16843840, 2130968685, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968714, 2130968715, 2130968716, 2130968717, 2130969163, 2130969361, 2130969362, 2130969363, 2130969500, 2130969502, 2130969503, 2130969506, 2130969575, 2130969583, 2130969587};
  public static final int[] attrs7f04004c = new int[] {2130968652};
  public static final int[] attrs7f0403c9 = new int[] {2130969545, 2130969586};
  public static final int[] attrs0101013fTo7f040155 = new int[] {16843071, 16843072, 2130968755, 2130968756, 2130968757, 2130968759, 2130968760, 2130968761, 2130968911, 2130968912, 2130968914, 2130968915, 2130968917};
  public static final int[] attrs01010108 = new int[] {16843016, 2130968765, 2130968766, 2130968767};
  /**
   * attrs01010034To7f040493 has 42 entries rising from 16842804 to 2130969747, read through its
   * Index constants. Its positions 37 and 38 hold 2130969575 and 2130969583, the pair that makes
   * up attrs7f0403e7.
   */
  public static final int[] attrs01010034To7f040493 = new int[] {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968771, 2130968772, 2130968776, 2130968777, 2130968780, 2130968781, 2130968782, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968795, 2130968796, 2130968797, 2130968799, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130969063, 2130969175, 2130969189, 2130969193, 2130969558, 2130969575, 2130969583, 2130969595, 2130969737, 2130969747};
  public static final int[] attrs7f0400c2 = new int[] {2130968770, 2130968791, 2130968792, 2130968793, 2130969573, 2130969607, 2130969608};
  public static final int[] attrs7f040275 = new int[] {2130969205, 2130969207, 2130969208};
  public static final int[] attrs7f0400ea = new int[] {2130968810, 2130968813};
  public static final int[] attrs7f0400eb = new int[] {2130968811, 2130969392, 2130969574};
  public static final int[] attrs7f0400f9 = new int[] {2130968825, 2130968826, 2130968827, 2130968918, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969094, 2130969158, 2130969417, 2130969563, 2130969565, 2130969641, 2130969773, 2130969775, 2130969776, 2130969783, 2130969786, 2130969789};
  public static final int[] attrs7f0402b0 = new int[] {2130969264, 2130969265};
  public static final int[] attrs010101a5To7f0402a1 = new int[] {16843173, 16843551, 16844359, 2130968653, 2130969249};
  public static final int[] attrs01010107To7f0400b2 = new int[] {16843015, 2130968743, 2130968753, 2130968754};
  /**
   * attrs010100c4To7f0404e7 is one of five arrays whose names begin attrs010100c4To, told apart by
   * their last entries; this one ends with 2130969831.
   */
  public static final int[] attrs010100c4To7f0404e7 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968659, 2130968703, 2130968704, 2130968705, 2130968764, 2130968900, 2130968901, 2130969027, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969470, 2130969471, 2130969515, 2130969522, 2130969814, 2130969816, 2130969831};
  /**
   * attrs010100c4To7f0402ee ends with 2130969326. It shares its first entry 16842948 with the
   * other attrs010100c4 arrays, but its second entry is 16842965 rather than 16842960.
   */
  public static final int[] attrs010100c4To7f0402ee = new int[] {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968703, 2130968704, 2130968705, 2130968764, 2130968897, 2130968900, 2130968901, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969257, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969326};
  public static final int[] attrs7f040147 = new int[] {2130968903, 2130969526};
  /**
   * attrs010100c4To7f0404d8 matches attrs010100c4To7f0404e7 in its first 13 entries. It then
   * inserts 16843189 and 16843190 at positions 13 and 14, so from there on the same position names
   * different ids in the two arrays.
   */
  public static final int[] attrs010100c4To7f0404d8 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968659, 2130968703, 2130968704, 2130968705, 2130968764, 2130968900, 2130968901, 2130969005, 2130969027, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969470, 2130969471, 2130969515, 2130969522, 2130969814, 2130969816};
  public static final int[] attrs7f0402a0 = new int[] {2130969248, 2130969639};
  public static final int[] attrs010100b3To7f0402e9 = new int[] {16842931, 2130969261, 2130969262, 2130969263, 2130969308, 2130969320, 2130969321};
  public static final int[] attrs7f04005b = new int[] {2130968667, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968990, 2130968991};
  public static final int[] attrs7f040059 = new int[] {2130968665, 2130968666, 2130968702, 2130968833, 2130969032, 2130969162, 2130969615, 2130969749};
  public static final int[] attrs7f0401d7 = new int[] {2130969047};
  public static final int[] attrs7f0400f8 = new int[] {2130968824, 2130969047, 2130969087, 2130969088, 2130969175, 2130969595, 2130969599};
  /**
   * The two-element array read through attrs7f040082To7f040083Index0 and Index1, giving 2130968706
   * and 2130968707.
   */
  public static final int[] attrs7f040082To7f040083 = new int[] {2130968706, 2130968707};
  public static final int[] attrs0101000eTo7f0404e0 = new int[] {16842766, 2130968685, 2130968686, 2130968718, 2130969047, 2130969063, 2130969102, 2130969103, 2130969175, 2130969187, 2130969415, 2130969540, 2130969558, 2130969575, 2130969583, 2130969595, 2130969824};
  public static final int[] attrs7f040082 = new int[] {2130968706};
  public static final int[] attrs7f040295 = new int[] {2130969237, 2130969339};
  public static final int[] attrs7f04023c = new int[] {2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154};
  public static final int[] attrs01010532 = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130969146, 2130969155, 2130969156, 2130969157, 2130969821};
  public static final int[] attrs01010109 = new int[] {16843017, 16843264, 2130969160};
  /**
   * attrs01010003Of3 and attrs01010003Of2 differ only by 16842960 at position 1 of the longer one.
   * As a result, 16842961 is at index 2 in Of3 and at index 1 in Of2.
   */
  public static final int[] attrs01010003Of3 = new int[] {16842755, 16842960, 16842961};
  public static final int[] attrs01010003Of2 = new int[] {16842755, 16842961};
  public static final int[] attrs0101019d = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
  public static final int[] attrs010101a5To01010514 = new int[] {16843173, 16844052};
  public static final int[] attrs7f04004f = new int[] {2130968655, 2130968737, 2130968919, 2130968980, 2130969498, 2130969559, 2130969560, 2130969561, 2130969833};
  public static final int[] attrs7f040311 = new int[] {2130969361, 2130969362, 2130969363, 2130969500, 2130969502, 2130969503, 2130969506};
  public static final int[] attrs0101031fTo7f0404d8 = new int[] {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968982, 2130969161, 2130969470, 2130969472, 2130969814, 2130969816};
  /**
   * attrs0101031fTo7f0404ee and attrs0101031fTo7f0404ed agree in their first 16 entries. After
   * that the former holds 2130969835 to 2130969838 and the latter 2130969834 to 2130969837, so
   * they differ in every one of their last four positions.
   */
  public static final int[] attrs0101031fTo7f0404ee = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968982, 2130969161, 2130969470, 2130969472, 2130969814, 2130969816, 2130969835, 2130969836, 2130969837, 2130969838};
  public static final int[] attrs7f040196 = new int[] {2130968982, 2130969027, 2130969161, 2130969246, 2130969472, 2130969515, 2130969517, 2130969518, 2130969519, 2130969520, 2130969609, 2130969814};
  public static final int[] attrs0101031fTo7f0404ed = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968982, 2130969161, 2130969470, 2130969472, 2130969814, 2130969816, 2130969834, 2130969835, 2130969836, 2130969837};
  public static final int[] attrs7f040249 = new int[] {2130969161, 2130969472, 2130969473, 2130969474, 2130969491, 2130969493, 2130969494, 2130969818, 2130969819, 2130969820};
  public static final int[] attrs010100c4To7f040357 = new int[] {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968703, 2130968704, 2130968705, 2130968764, 2130968900, 2130968901, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969414, 2130969419, 2130969427, 2130969431};
  public static final int[] attrs010100afTo7f0403fa = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130969011, 2130969019, 2130969420, 2130969594};
  public static final int[] attrs010100b3To01010181 = new int[] {16842931, 16842996, 16842997, 16843137};
  public static final int[] attrs7f040272 = new int[] {2130969202, 2130969206};
  public static final int[] attrs010102ac = new int[] {16843436, 16843437};
  public static final int[] attrs7f040066 = new int[] {2130968678, 2130968679, 2130968680, 2130968681};
  public static final int[] attrs7f040314 = new int[] {2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369};
  public static final int[] attrs01010220 = new int[] {16843296, 16843916, 2130969602, 2130969603, 2130969604, 2130969605};
  /**
   * attrs010100d4To7f0404bc has 22 entries, each position paired with an Index constant up to
   * Index21. Its entries rise from 16842964 to 2130969788.
   */
  public static final int[] attrs010100d4To7f0404bc = new int[] {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968685, 2130968686, 2130968928, 2130969047, 2130969188, 2130969190, 2130969191, 2130969192, 2130969194, 2130969195, 2130969558, 2130969575, 2130969583, 2130969642, 2130969643, 2130969788};
  public static final int[] attrs0101000eTo7f040408 = new int[] {16842766, 2130968769, 2130969573, 2130969608};
  /**
   * attrs0101020d has ten entries. The three largest, 2130969849 to 2130969851, are consecutive
   * and sit at positions 7 to 9.
   */
  public static final int[] attrs0101020d = new int[] {16843277, 2130968994, 2130968995, 2130968996, 2130968997, 2130969486, 2130969547, 2130969849, 2130969850, 2130969851};
  public static final int[] attrs010101b7 = new int[] {16843191, 16843192, 16843193, 16843194, 2130969218, 2130969230, 2130969231, 2130969238, 2130969239, 2130969243};
  public static final int[] attrs010101e5 = new int[] {16843237, 2130968758, 2130968771, 2130968773, 2130968774, 2130968775, 2130968776, 2130969558, 2130969575, 2130969583, 2130969633, 2130969642, 2130969643};
  /**
   * attrs01010107To7f0404e2 has 11 entries and ends with 2130969826, which on its own forms
   * attrs7f0404e2.
   */
  public static final int[] attrs01010107To7f0404e2 = new int[] {16843015, 2130968743, 2130968745, 2130968747, 2130968748, 2130968753, 2130968763, 2130968778, 2130969065, 2130969072, 2130969826};
  public static final int[] attrs7f040422 = new int[] {2130969634, 2130969635};
  public static final int[] attrs7f0401b4 = new int[] {2130969012, 2130969017, 2130969018, 2130969020, 2130969254};
  public static final int[] attrs7f0400b1 = new int[] {2130968753, 2130969826};
  public static final int[] attrs7f0403e7 = new int[] {2130969575, 2130969583};
  public static final int[] attrs7f040498 = new int[] {2130969752, 2130969753, 2130969754, 2130969806, 2130969807, 2130969808};
  public static final int[] attrs010104b6 = new int[] {16843958, 16844159, 2130969338};
  public static final int[] attrs01010034To7f0402fa = new int[] {16842804, 16844159, 2130969338};
  public static final int[] attrs7f0400ec = new int[] {2130968812, 2130969247};
  public static final int[] attrs7f04030d = new int[] {2130969357, 2130969359, 2130969480, 2130969651, 2130969774};
  public static final int[] attrs0101000eTo010101e0 = new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
  /**
   * attrs01010002To7f0404c4 starts with 16842754, as does attrs01010002To0101014f, whose three
   * entries end with 16843087.
   */
  public static final int[] attrs01010002To7f0404c4 = new int[] {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968618, 2130968638, 2130968640, 2130968654, 2130968904, 2130969194, 2130969195, 2130969489, 2130969589, 2130969796};
  public static final int[] attrs010100ae = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969539, 2130969644};
  public static final int[] attrs7f040358 = new int[] {2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437};
  public static final int[] attrs7f040053 = new int[] {2130968659, 2130969027, 2130969469, 2130969471, 2130969515, 2130969814};
  public static final int[] attrs7f040394 = new int[] {2130969492, 2130969495};
  public static final int[] attrs7f040056 = new int[] {2130968662, 2130968981, 2130969257, 2130969438, 2130969470, 2130969596};
  public static final int[] attrs7f0401a6 = new int[] {2130968998, 2130969258};
  public static final int[] attrs7f04045e = new int[] {2130969694, 2130969695, 2130969696};
  public static final int[] attrs01010155 = new int[] {16843093, 16843097, 16843173, 2130969360, 2130969575};
  public static final int[] attrs7f04006d = new int[] {2130968685, 2130969047, 2130969216, 2130969217, 2130969222, 2130969223, 2130969227, 2130969228, 2130969229, 2130969241, 2130969242, 2130969243, 2130969252, 2130969421};
  public static final int[] attrs7f040250 = new int[] {2130969168, 2130969225, 2130969423, 2130969500, 2130969506};
  public static final int[] attrs010100b3To7f0404c5 = new int[] {16842931, 16842964, 16842973, 16843039, 2130968721, 2130969017, 2130969018, 2130969038, 2130969047, 2130969168, 2130969217, 2130969219, 2130969221, 2130969222, 2130969223, 2130969224, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969240, 2130969243, 2130969244, 2130969421, 2130969575, 2130969583, 2130969645, 2130969646, 2130969647, 2130969648, 2130969797};
  public static final int[] attrs7f0400e9 = new int[] {2130968809, 2130969692};
  public static final int[] attrs7f0401c0 = new int[] {2130969024, 2130969025, 2130969026, 2130969337, 2130969409, 2130969418, 2130969475, 2130969484, 2130969496, 2130969798, 2130969799, 2130969800};
  public static final int[] attrs01010176 = new int[] {16843126, 16843465, 2130969497};
  public static final int[] attrs7f04041e = new int[] {2130969630};
  public static final int[] attrs010100dc = new int[] {16842972, 16843551, 2130969297, 2130969470, 2130969831};
  public static final int[] attrs7f040330 = new int[] {2130969392};
  public static final int[] attrs7f040355 = new int[] {2130969429, 2130969827};
  public static final int[] attrs7f04039b = new int[] {2130969499, 2130969505};
  public static final int[] attrs010100c4To7f040414 = new int[] {16842948, 16842987, 16842993, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969259, 2130969557, 2130969614, 2130969620};
  public static final int[] attrs7f04027a = new int[] {2130969210};
  public static final int[] attrs7f040089 = new int[] {2130968713};
  public static final int[] attrs01010034To7f0404ac = new int[] {16842804, 16843087, 16843088, 2130968999, 2130969001, 2130969047, 2130969159, 2130969176, 2130969480, 2130969642, 2130969643, 2130969772};
  public static final int[] attrs01010034To7f0404e8 = new int[] {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968657, 2130968658, 2130968669, 2130968814, 2130968895, 2130969000, 2130969164, 2130969168, 2130969176, 2130969198, 2130969256, 2130969543, 2130969544, 2130969566, 2130969567, 2130969568, 2130969649, 2130969658, 2130969825, 2130969832};
  /**
   * attrs7f04015b: ten ids from 2130968923 to 2130968934, with 2130968928 and 2130968929 absent.
   * This gap is why position and id offset differ from index 5 onward.
   */
  public static final int[] attrs7f04015b = new int[] {2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934};
  public static final int[] attrs7f04014f = new int[] {2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130969575, 2130969583, 2130969642, 2130969643};
  /**
   * attrs0101011fOf8 has eight entries. Its last two, 2130969575 and 2130969583, match its Index6
   * and Index7 positions; only Index2 to Index6 have named constants.
   */
  public static final int[] attrs0101011fOf8 = new int[] {16843039, 16843040, 16843840, 2130968685, 2130968708, 2130968922, 2130969575, 2130969583};
  public static final int[] attrs0101000eTo7f0404d1 = new int[] {16842766, 16842788, 16843078, 16843486, 16843487, 2130969166, 2130969167, 2130969250, 2130969251, 2130969430, 2130969750, 2130969751, 2130969755, 2130969756, 2130969757, 2130969761, 2130969762, 2130969763, 2130969767, 2130969768, 2130969769, 2130969802, 2130969803, 2130969804, 2130969809};
  public static final int[] attrs7f04040b = new int[] {2130969611, 2130969612, 2130969613};
  /**
   * attrs0101011fOf10 has ten entries. It departs from the other two attrs0101011f arrays at index
   * 1, where it holds 2130968639.
   */
  public static final int[] attrs0101011fOf10 = new int[] {16843039, 2130968639, 2130968660, 2130968682, 2130968685, 2130968686, 2130969047, 2130969410, 2130969575, 2130969583};
  public static final int[] attrs010100b2 = new int[] {16842930, 16843126, 16843131, 16843362, 2130969534};
  public static final int[] attrs010100d0To7f040146 = new int[] {16842960, 2130968902};
  /**
   * Same six ids as attrs0101011c, held in a separate array object.
   */
  public static final int[] attrs0101011cCopy = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  public static final int[] attrs01010199 = new int[] {16843161};
  public static final int[] attrs7f0401aa = new int[] {2130969002};
  public static final int[] attrs01010124 = new int[] {16843044, 16843045, 16843074, 2130969597, 2130969618, 2130969659, 2130969660, 2130969662, 2130969758, 2130969759, 2130969760, 2130969801, 2130969811, 2130969812};
  public static final int[] attrs7f0404e2 = new int[] {2130969826};
  public static final int[] attrs01010002To0101014f = new int[] {16842754, 16842994, 16843087};
  public static final int[] attrs7f04043f = new int[] {2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969686, 2130969687, 2130969689, 2130969690, 2130969691};
  /**
   * attrs01010095 has 16 entries. Index12 reads 2130969147 and Index14 reads 2130969697, the first
   * and third of its four largest ids.
   */
  public static final int[] attrs01010095 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969147, 2130969156, 2130969697, 2130969746};
  public static final int[] attrs7f04048d = new int[] {2130969741};
  /**
   * attrs0101000eTo7f040439 has 72 entries rising from 16842766 to 2130969657, and each position 0
   * to 71 has an Index constant.
   */
  public static final int[] attrs0101000eTo7f040439 = new int[] {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969073, 2130969074, 2130969078, 2130969170, 2130969171, 2130969172, 2130969173, 2130969179, 2130969180, 2130969181, 2130969182, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969523, 2130969524, 2130969525, 2130969536, 2130969537, 2130969538, 2130969575, 2130969583, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969655, 2130969656, 2130969657};
  public static final int[] attrs01010034To7f0401e6 = new int[] {16842804, 2130969061, 2130969062};
  public static final int[] attrs010100afTo7f0404b9 = new int[] {16842927, 16843072, 2130968744, 2130968822, 2130968823, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969356, 2130969358, 2130969411, 2130969421, 2130969478, 2130969479, 2130969534, 2130969650, 2130969652, 2130969653, 2130969773, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969784, 2130969785};
  /**
   * attrs01010034To7f04006d ends with 2130968685. That id is at position 3 of attrs0101011fOf24
   * and attrs0101011fOf8, and at position 4 of attrs0101011fOf10.
   */
  public static final int[] attrs01010034To7f04006d = new int[] {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968685};
  public static final int[] attrs01010320 = new int[] {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
  public static final int[] attrs010100d0To7f0404d7 = new int[] {16842960, 2130968675, 2130968898, 2130968899, 2130969042, 2130969258, 2130969467, 2130969515, 2130969621, 2130969813, 2130969815};
  /**
   * attrs7f040146 starts with 2130968902, which is also the last entry of attrs010100d0To7f040146.
   */
  public static final int[] attrs7f040146 = new int[] {2130968902, 2130969552, 2130969553, 2130969554, 2130969555};
  public static final int[] attrs01010000 = new int[] {16842752, 16842970, 2130969501, 2130969504, 2130969748};
  public static final int[] attrs010100d4To7f04006e = new int[] {16842964, 2130968685, 2130968686};
  /**
   * attrs010100c4 holds only 16842948, the first entry of every array whose name begins
   * attrs010100c4To.
   */
  public static final int[] attrs010100c4 = new int[] {16842948};
  /**
   * attrs010100d0To010100f3 is the fourth array in declaration order to start with 16842960, after
   * attrs010100d0To01010199, attrs010100d0To7f040146 and attrs010100d0To7f0404d7. It holds
   * 16842960, 16842994 and 16842995.
   */
  public static final int[] attrs010100d0To010100f3 = new int[] {16842960, 16842994, 16842995};
}
