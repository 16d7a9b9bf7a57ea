package app.res.ids;

// Attribute index constants and styleable attribute id arrays.
public final class ResourceIds
{
   // @idA0
   public static final int idA0 = 8;

   // @idA3
   public static final int idA3 = 3;

   // @idA5
   public static final int idA5 = 7;

   // @idA6
   public static final int idA6 = 16;

   // @idA7
   public static final int idA7 = 2;

   // @idB0
   public static final int idB0 = 9;

   // @idB3
   public static final int idB3 = 4;

   // @idB5
   public static final int idB5 = 8;

   // @idB6
   public static final int idB6 = 17;

   // @idC0
   public static final int idC0 = 10;

   // @idC3
   public static final int idC3 = 5;

   // @idC5
   public static final int idC5 = 9;

   // @idC6
   public static final int idC6 = 18;

   // @idD0
   public static final int idD0 = 11;

   // @idD3
   public static final int idD3 = 6;

   // @idD5
   public static final int idD5 = 10;

   // @idD6
   public static final int idD6 = 19;

   // @idE
   public static final int idE = 0;

   // @idE0
   public static final int idE0 = 12;

   // @idE3
   public static final int idE3 = 7;

   // @idE5
   public static final int idE5 = 11;

   // @idE6
   public static final int idE6 = 20;

   // @idF
   public static final int idF = 1;

   // @idF0
   public static final int idF0 = 13;

   // @idF3
   public static final int idF3 = 8;

   // @idF4
   public static final int idF4 = 0;

   // @idF5
   public static final int idF5 = 12;

   // @idF6
   public static final int idF6 = 21;

   // @idG
   public static final int idG = 2;

   // @idG0
   public static final int idG0 = 14;

   // @idG2
   public static final int idG2 = 0;

   // @idG3
   public static final int idG3 = 9;

   // @idG5
   public static final int idG5 = 13;

   // @idG6
   public static final int idG6 = 22;

   // @idH
   public static final int idH = 3;

   // @idH0
   public static final int idH0 = 15;

   // @idH2
   public static final int idH2 = 1;

   // @idH5
   public static final int idH5 = 14;

   // @idH6
   public static final int idH6 = 23;

   // @idI
   public static final int idI = 4;

   // @idI0
   public static final int idI0 = 16;

   // @idI2
   public static final int idI2 = 2;

   // @idI5
   public static final int idI5 = 15;

   // @idI6
   public static final int idI6 = 24;

   // @idJ
   public static final int idJ = 5;

   // @idJ0
   public static final int idJ0 = 17;

   // @idJ2
   public static final int idJ2 = 3;

   // @idJ3
   public static final int idJ3 = 0;

   // @idJ5
   public static final int idJ5 = 16;

   // @idJ6
   public static final int idJ6 = 25;

   // @idK
   public static final int idK = 6;

   // @idK0
   public static final int idK0 = 18;

   // @idK3
   public static final int idK3 = 1;

   // @idK5
   public static final int idK5 = 17;

   // @idK6
   public static final int idK6 = 26;

   // @idL
   public static final int idL = 7;

   // @idL0
   public static final int idL0 = 19;

   // @idL3
   public static final int idL3 = 2;

   // @idL4
   public static final int idL4 = 0;

   // @idL5
   public static final int idL5 = 18;

   // @idL6
   public static final int idL6 = 27;

   // @idM
   public static final int idM = 8;

   // @idM0
   public static final int idM0 = 20;

   // @idM1
   public static final int idM1 = 0;

   // @idM2
   public static final int idM2 = 0;

   // @idM5
   public static final int idM5 = 19;

   // @idM6
   public static final int idM6 = 28;

   // @idN
   public static final int idN = 9;

   // @idN0
   public static final int idN0 = 21;

   // @idN1
   public static final int idN1 = 1;

   // @idN2
   public static final int idN2 = 1;

   // @idN3
   public static final int idN3 = 0;

   // @idN5
   public static final int idN5 = 20;

   // @idN6
   public static final int idN6 = 29;

   // @idO
   public static final int idO = 10;

   // @idO0
   public static final int idO0 = 22;

   // @idO2
   public static final int idO2 = 2;

   // @idO3
   public static final int idO3 = 1;

   // @idO4
   public static final int idO4 = 0;

   // @idO5
   public static final int idO5 = 21;

   // @idO6
   public static final int idO6 = 30;

   // @idP
   public static final int idP = 11;

   // @idP0
   public static final int idP0 = 23;

   // @idP1
   public static final int idP1 = 0;

   // @idP3
   public static final int idP3 = 2;

   // @idP4
   public static final int idP4 = 1;

   // @idP5
   public static final int idP5 = 22;

   // @idP6
   public static final int idP6 = 31;

   // @idQ0
   public static final int idQ0 = 24;

   // @idQ1
   public static final int idQ1 = 1;

   // @idQ2
   public static final int idQ2 = 0;

   // @idQ3
   public static final int idQ3 = 3;

   // @idQ4
   public static final int idQ4 = 2;

   // @idQ5
   public static final int idQ5 = 23;

   // @idQ6
   public static final int idQ6 = 32;

   // @idR0
   public static final int idR0 = 25;

   // @idR1
   public static final int idR1 = 2;

   // @idR2
   public static final int idR2 = 1;

   // @idR4
   public static final int idR4 = 3;

   // @idR5
   public static final int idR5 = 24;

   // @idR6
   public static final int idR6 = 33;

   // @idS0
   public static final int idS0 = 26;

   // @idS1
   public static final int idS1 = 3;

   // @idS2
   public static final int idS2 = 2;

   // @idS3
   public static final int idS3 = 0;

   // @idS4
   public static final int idS4 = 4;

   // @idS5
   public static final int idS5 = 25;

   // @idS6
   public static final int idS6 = 34;

   // @idT0
   public static final int idT0 = 27;

   // @idT1
   public static final int idT1 = 4;

   // @idT2
   public static final int idT2 = 3;

   // @idT3
   public static final int idT3 = 1;

   // @idT4
   public static final int idT4 = 5;

   // @idT6
   public static final int idT6 = 35;

   // @idU
   public static final int idU = 0;

   // @idU0
   public static final int idU0 = 28;

   // @idU1
   public static final int idU1 = 5;

   // @idU2
   public static final int idU2 = 4;

   // @idU4
   public static final int idU4 = 6;

   // @idU5
   public static final int idU5 = 0;

   // @idU6
   public static final int idU6 = 36;

   // @idV
   public static final int idV = 1;

   // @idV0
   public static final int idV0 = 29;

   // @idV1
   public static final int idV1 = 6;

   // @idV2
   public static final int idV2 = 5;

   // @idV3
   public static final int idV3 = 0;

   // @idV4
   public static final int idV4 = 7;

   // @idV5
   public static final int idV5 = 1;

   // @idV6
   public static final int idV6 = 37;

   // @idW
   public static final int idW = 2;

   // @idW0
   public static final int idW0 = 30;

   // @idW1
   public static final int idW1 = 7;

   // @idW2
   public static final int idW2 = 6;

   // @idW3
   public static final int idW3 = 1;

   // @idW4
   public static final int idW4 = 8;

   // @idW5
   public static final int idW5 = 2;

   // @idW6
   public static final int idW6 = 38;

   // @idX
   public static final int idX = 3;

   // @idX0
   public static final int idX0 = 31;

   // @idX1
   public static final int idX1 = 8;

   // @idX2
   public static final int idX2 = 7;

   // @idX4
   public static final int idX4 = 9;

   // @idX5
   public static final int idX5 = 3;

   // @idX6
   public static final int idX6 = 39;

   // @idY
   public static final int idY = 4;

   // @idY0
   public static final int idY0 = 32;

   // @idY1
   public static final int idY1 = 9;

   // @idY2
   public static final int idY2 = 8;

   // @idY3
   public static final int idY3 = 0;

   // @idY5
   public static final int idY5 = 4;

   // @idY6
   public static final int idY6 = 40;

   // @idZ
   public static final int idZ = 5;

   // @idZ0
   public static final int idZ0 = 33;

   // @idZ1
   public static final int idZ1 = 10;

   // @idZ2
   public static final int idZ2 = 9;

   // @idZ3
   public static final int idZ3 = 1;

   // @idZ5
   public static final int idZ5 = 5;

   // @idZ6
   public static final int idZ6 = 41;

   // @ida0
   public static final int ida0 = 6;

   // @ida1
   public static final int ida1 = 34;

   // @ida2
   public static final int ida2 = 11;

   // @ida3
   public static final int ida3 = 10;

   // @ida4
   public static final int ida4 = 2;

   // @ida6
   public static final int ida6 = 6;

   // @ida7
   public static final int ida7 = 42;

   // @idb0
   public static final int idb0 = 7;

   // @idb1
   public static final int idb1 = 35;

   // @idb2
   public static final int idb2 = 12;

   // @idb3
   public static final int idb3 = 11;

   // @idb6
   public static final int idb6 = 7;

   // @idb7
   public static final int idb7 = 43;

   // @idc0
   public static final int idc0 = 8;

   // @idc1
   public static final int idc1 = 36;

   // @idc2
   public static final int idc2 = 15;

   // @idc3
   public static final int idc3 = 12;

   // @idc4
   public static final int idc4 = 0;

   // @idc5
   public static final int idc5 = 0;

   // @idc6
   public static final int idc6 = 8;

   // @idc7
   public static final int idc7 = 44;

   // @idd0
   public static final int idd0 = 9;

   // @idd1
   public static final int idd1 = 37;

   // @idd2
   public static final int idd2 = 16;

   // @idd3
   public static final int idd3 = 13;

   // @idd4
   public static final int idd4 = 1;

   // @idd5
   public static final int idd5 = 1;

   // @idd6
   public static final int idd6 = 9;

   // @idd7
   public static final int idd7 = 45;

   // @ide0
   public static final int ide0 = 10;

   // @ide1
   public static final int ide1 = 39;

   // @ide3
   public static final int ide3 = 14;

   // @ide4
   public static final int ide4 = 2;

   // @ide5
   public static final int ide5 = 2;

   // @ide6
   public static final int ide6 = 10;

   // @ide7
   public static final int ide7 = 46;

   // @idf0
   public static final int idf0 = 11;

   // @idf1
   public static final int idf1 = 40;

   // @idf2
   public static final int idf2 = 0;

   // @idf3
   public static final int idf3 = 15;

   // @idf5
   public static final int idf5 = 3;

   // @idf6
   public static final int idf6 = 12;

   // @idf7
   public static final int idf7 = 47;

   // @idg0
   public static final int idg0 = 12;

   // @idg1
   public static final int idg1 = 41;

   // @idg3
   public static final int idg3 = 16;

   // @idg5
   public static final int idg5 = 4;

   // @idg6
   public static final int idg6 = 14;

   // @idg7
   public static final int idg7 = 48;

   // @idh0
   public static final int idh0 = 13;

   // @idh2
   public static final int idh2 = 0;

   // @idh3
   public static final int idh3 = 19;

   // @idh4
   public static final int idh4 = 0;

   // @idh5
   public static final int idh5 = 5;

   // @idh7
   public static final int idh7 = 49;

   // @idi0
   public static final int idi0 = 14;

   // @idi1
   public static final int idi1 = 0;

   // @idi2
   public static final int idi2 = 1;

   // @idi3
   public static final int idi3 = 20;

   // @idi4
   public static final int idi4 = 1;

   // @idi5
   public static final int idi5 = 6;

   // @idi6
   public static final int idi6 = 0;

   // @idi7
   public static final int idi7 = 50;

   // @idj0
   public static final int idj0 = 15;

   // @idj1
   public static final int idj1 = 1;

   // @idj4
   public static final int idj4 = 2;

   // @idj5
   public static final int idj5 = 7;

   // @idj7
   public static final int idj7 = 51;

   // @idk0
   public static final int idk0 = 16;

   // @idk1
   public static final int idk1 = 2;

   // @idk3
   public static final int idk3 = 0;

   // @idk4
   public static final int idk4 = 3;

   // @idk6
   public static final int idk6 = 0;

   // @idk7
   public static final int idk7 = 52;

   // @idl
   public static final int idl = 0;

   // @idl0
   public static final int idl0 = 17;

   // @idl1
   public static final int idl1 = 3;

   // @idl3
   public static final int idl3 = 1;

   // @idl4
   public static final int idl4 = 4;

   // @idl6
   public static final int idl6 = 1;

   // @idl7
   public static final int idl7 = 53;

   // @idm
   public static final int idm = 1;

   // @idm0
   public static final int idm0 = 18;

   // @idm1
   public static final int idm1 = 4;

   // @idm2
   public static final int idm2 = 0;

   // @idm3
   public static final int idm3 = 2;

   // @idm6
   public static final int idm6 = 2;

   // @idm7
   public static final int idm7 = 54;

   // @idn
   public static final int idn = 2;

   // @idn0
   public static final int idn0 = 19;

   // @idn1
   public static final int idn1 = 5;

   // @idn2
   public static final int idn2 = 1;

   // @idn6
   public static final int idn6 = 3;

   // @idn7
   public static final int idn7 = 55;

   // @ido
   public static final int ido = 3;

   // @ido0
   public static final int ido0 = 20;

   // @ido1
   public static final int ido1 = 6;

   // @ido2
   public static final int ido2 = 2;

   // @ido3
   public static final int ido3 = 1;

   // @ido6
   public static final int ido6 = 4;

   // @ido7
   public static final int ido7 = 56;

   // @idp
   public static final int idp = 4;

   // @idp3
   public static final int idp3 = 2;

   // @idp6
   public static final int idp6 = 5;

   // @idp7
   public static final int idp7 = 59;

   // @idq
   public static final int idq = 5;

   // @idq3
   public static final int idq3 = 3;

   // @idq6
   public static final int idq6 = 6;

   // @idq7
   public static final int idq7 = 60;

   // @idr
   public static final int idr = 6;

   // @idr1
   public static final int idr1 = 0;

   // @idr3
   public static final int idr3 = 4;

   // @idr6
   public static final int idr6 = 7;

   // @idr7
   public static final int idr7 = 61;

   // @ids
   public static final int ids = 7;

   // @ids0
   public static final int ids0 = 0;

   // @ids1
   public static final int ids1 = 1;

   // @ids3
   public static final int ids3 = 6;

   // @ids6
   public static final int ids6 = 8;

   // @ids7
   public static final int ids7 = 62;

   // @idt0
   public static final int idt0 = 1;

   // @idt3
   public static final int idt3 = 7;

   // @idt5
   public static final int idt5 = 0;

   // @idt6
   public static final int idt6 = 9;

   // @idt7
   public static final int idt7 = 63;

   // @idu0
   public static final int idu0 = 2;

   // @idu1
   public static final int idu1 = 0;

   // @idu3
   public static final int idu3 = 8;

   // @idu5
   public static final int idu5 = 1;

   // @idu6
   public static final int idu6 = 10;

   // @idu7
   public static final int idu7 = 64;

   // @idv
   public static final int idv = 0;

   // @idv0
   public static final int idv0 = 3;

   // @idv1
   public static final int idv1 = 1;

   // @idv3
   public static final int idv3 = 9;

   // @idv5
   public static final int idv5 = 2;

   // @idv6
   public static final int idv6 = 11;

   // @idv7
   public static final int idv7 = 65;

   // @idw
   public static final int idw = 1;

   // @idw0
   public static final int idw0 = 4;

   // @idw1
   public static final int idw1 = 2;

   // @idw5
   public static final int idw5 = 3;

   // @idw6
   public static final int idw6 = 12;

   // @idw7
   public static final int idw7 = 66;

   // @idx
   public static final int idx = 2;

   // @idx0
   public static final int idx0 = 5;

   // @idx3
   public static final int idx3 = 0;

   // @idx5
   public static final int idx5 = 4;

   // @idx6
   public static final int idx6 = 13;

   // @idy0
   public static final int idy0 = 6;

   // @idy3
   public static final int idy3 = 1;

   // @idy5
   public static final int idy5 = 5;

   // @idy6
   public static final int idy6 = 14;

   // @idy7
   public static final int idy7 = 0;

   // @idz0
   public static final int idz0 = 7;

   // @idz3
   public static final int idz3 = 2;

   // @idz5
   public static final int idz5 = 6;

   // @idz6
   public static final int idz6 = 15;

   // @idz7
   public static final int idz7 = 1;

   // @styleableAppearance
   public static final int[] styleableAppearance =
   {
      2130968648, 2130968655, 2130968656, 2130968855,
      2130968856, 2130968857, 2130968858, 2130968859,
      2130968860, 2130968899, 2130968920, 2130968921,
      2130968952, 2130969061, 2130969068, 2130969074,
      2130969075, 2130969079, 2130969098, 2130969119,
      2130969243, 2130969348, 2130969403, 2130969411,
      2130969412, 2130969527, 2130969531, 2130969659,
      2130969672
   };

   // @styleableAnimatedStateList
   public static final int[] styleableAnimatedStateList =
   {
      16842931
   };

   // @styleableAnimatedSelector
   public static final int[] styleableAnimatedSelector =
   {
      16843071
   };

   // @styleableEmpty
   public static final int[] styleableEmpty = {};

   // @styleableAlertDialogTheme
   public static final int[] styleableAlertDialogTheme =
   {
      2130968648, 2130968655, 2130968792, 2130969061,
      2130969531, 2130969672
   };

   // @styleableAnchorLayout
   public static final int[] styleableAnchorLayout =
   {
      2130968976, 2130969104
   };

   // @styleableBottomAppBar
   public static final int[] styleableBottomAppBar =
   {
      16842994, 2130968709, 2130968710, 2130969231,
      2130969232, 2130969343, 2130969470, 2130969474
   };

   // @styleableCardView
   public static final int[] styleableCardView =
   {
      16843036, 16843156, 16843157, 16843158,
      16843532, 16843533
   };

   // @styleableCollapsingToolbar
   public static final int[] styleableCollapsingToolbar =
   {
      16842960, 16843161
   };

   // @styleableCoordinatorLayout
   public static final int[] styleableCoordinatorLayout =
   {
      16843161, 16843849, 16843850, 16843851
   };

   // @styleableDrawerLayout
   public static final int[] styleableDrawerLayout =
   {
      16842964, 16843919, 16844096, 2130968952,
      2130968977, 2130969221, 2130969222, 2130969517
   };

   // @idt
   public static final int[] idst =
   {
      2130969511, 2130969512, 2130969514, 2130969515
   };

   // @idu
   public static final int[] idsu =
   {
      2130969217, 2130969218, 2130969219
   };

   // @idy
   public static final int[] idsy =
   {
      16843033, 2130969501, 2130969657, 2130969658
   };

   // @idz
   public static final int[] idsz =
   {
      16843074, 2130969653, 2130969654, 2130969655
   };

   // @idA
   public static final int[] idsA =
   {
      16842804, 16843117, 16843118, 16843119,
      16843120, 16843666, 16843667
   };

   // @idB
   public static final int[] idsB =
   {
      16842804, 2130968642, 2130968643, 2130968644,
      2130968645, 2130968646, 2130968933, 2130968934,
      2130968935, 2130968936, 2130968938, 2130968939,
      2130968940, 2130968941, 2130968956, 2130969008,
      2130969039, 2130969048, 2130969145, 2130969224,
      2130969574, 2130969629
   };

   // @idC
   public static final int[] idsC =
   {
      16842839, 16842926, 2130968579, 2130968580,
      2130968581, 2130968582, 2130968583, 2130968584,
      2130968585, 2130968586, 2130968587, 2130968588,
      2130968589, 2130968590, 2130968591, 2130968593,
      2130968594, 2130968595, 2130968596, 2130968597,
      2130968598, 2130968599, 2130968600, 2130968601,
      2130968602, 2130968603, 2130968604, 2130968605,
      2130968606, 2130968607, 2130968608, 2130968609,
      2130968610, 2130968611, 2130968616, 2130968621,
      2130968622, 2130968623, 2130968624, 2130968641,
      2130968684, 2130968702, 2130968703, 2130968704,
      2130968705, 2130968706, 2130968712, 2130968713,
      2130968739, 2130968749, 2130968805, 2130968806,
      2130968807, 2130968809, 2130968810, 2130968811,
      2130968812, 2130968829, 2130968831, 2130968842,
      2130968870, 2130968917, 2130968918, 2130968919,
      2130968923, 2130968928, 2130968945, 2130968946,
      2130968949, 2130968950, 2130968951, 2130969074,
      2130969092, 2130969227, 2130969228, 2130969229,
      2130969230, 2130969233, 2130969234, 2130969235,
      2130969236, 2130969237, 2130969238, 2130969239,
      2130969240, 2130969241, 2130969374, 2130969375,
      2130969376, 2130969402, 2130969404, 2130969419,
      2130969421, 2130969422, 2130969423, 2130969448,
      2130969451, 2130969452, 2130969453, 2130969489,
      2130969490, 2130969539, 2130969597, 2130969599,
      2130969600, 2130969601, 2130969603, 2130969604,
      2130969605, 2130969606, 2130969617, 2130969618,
      2130969674, 2130969675, 2130969677, 2130969678,
      2130969712, 2130969726, 2130969727, 2130969728,
      2130969729, 2130969730, 2130969731, 2130969732,
      2130969733, 2130969734, 2130969735
   };

   // @idD
   public static final int[] idsD =
   {
      2130968649, 2130968659, 2130968660, 2130968662,
      2130968663, 2130968664, 2130969076, 2130969077,
      2130969291, 2130969355, 2130969710, 2130969711
   };

   // @idQ
   public static final int[] idsQ =
   {
      16843065, 2130969066, 2130969099, 2130969304,
      2130969463, 2130969465, 2130969686, 2130969689,
      2130969691
   };

   // @idR
   public static final int[] idsR =
   {
      2130968657, 2130968952, 2130968994, 2130968995,
      2130968996, 2130968997, 2130968998, 2130969069,
      2130969347, 2130969367, 2130969369, 2130969370
   };

   // @idS
   public static final int[] idsS =
   {
      16843072, 2130969113
   };

   // @idT
   public static final int[] idsT =
   {
      16843039, 16843040, 16843840, 2130968657,
      2130968671, 2130968672, 2130968673, 2130968674,
      2130968675, 2130968677, 2130968678, 2130968679,
      2130969054, 2130969248, 2130969249, 2130969250,
      2130969367, 2130969369, 2130969370, 2130969373,
      2130969457, 2130969460
   };

   // @idp0
   public static final int[] idsp0 =
   {
      2130968625
   };

   // @idq0
   public static final int[] idsq0 =
   {
      16843071, 16843072, 2130968716, 2130968717,
      2130968718, 2130968720, 2130968721, 2130968722,
      2130968861, 2130968862, 2130968864, 2130968865,
      2130968867
   };

   // @idr0
   public static final int[] idsr0 =
   {
      16842804, 16842901, 16842904, 16842923,
      16843039, 16843087, 16843237, 2130968742,
      2130968743, 2130968747, 2130968748, 2130968750,
      2130968751, 2130968752, 2130968754, 2130968755,
      2130968756, 2130968757, 2130968758, 2130968759,
      2130968760, 2130968765, 2130968766, 2130968767,
      2130968769, 2130968785, 2130968786, 2130968787,
      2130968788, 2130968789, 2130968790, 2130968791,
      2130968966, 2130969067, 2130969080, 2130969084,
      2130969435, 2130969457, 2130969460, 2130969467,
      2130969619, 2130969634
   };

   // @idh1
   public static final int[] idsh1 =
   {
      2130968741, 2130968761, 2130968762, 2130968763,
      2130969454, 2130969475, 2130969476
   };

   // @idp1
   public static final int[] idsp1 =
   {
      2130969100, 2130969102, 2130969103
   };

   // @idq1
   public static final int[] idsq1 =
   {
      2130968781, 2130968784
   };

   // @idst1
   public static final int[] idst1 =
   {
      2130968782, 2130969279, 2130969455
   };

   // @idx1
   public static final int[] idsx1 =
   {
      2130968796, 2130968797, 2130968798, 2130968868,
      2130968979, 2130968980, 2130968981, 2130968982,
      2130968983, 2130968984, 2130968985, 2130968986,
      2130968993, 2130969050, 2130969294, 2130969443,
      2130969445, 2130969518, 2130969659, 2130969661,
      2130969662, 2130969669, 2130969673
   };

   // @idy1
   public static final int[] idsy1 =
   {
      2130969155, 2130969156
   };

   // @idz1
   public static final int[] idsz1 =
   {
      16843173, 16843551, 16844359, 2130968626,
      2130969141
   };

   // @idA1
   public static final int[] idsA1 =
   {
      16843015, 2130968707, 2130968714, 2130968715
   };

   // @idB1
   public static final int[] idsB1 =
   {
      16842948, 16842960, 16842972, 16842996,
      16842997, 16842999, 16843000, 16843001,
      16843002, 16843039, 16843040, 16843071,
      16843072, 16843551, 16843552, 16843553,
      16843554, 16843555, 16843556, 16843557,
      16843558, 16843559, 16843560, 16843701,
      16843702, 16843770, 16843840, 2130968630,
      2130968631, 2130968666, 2130968667, 2130968668,
      2130968735, 2130968850, 2130968851, 2130968932,
      2130969019, 2130969020, 2130969021, 2130969022,
      2130969023, 2130969024, 2130969025, 2130969026,
      2130969027, 2130969028, 2130969029, 2130969030,
      2130969031, 2130969033, 2130969034, 2130969035,
      2130969036, 2130969037, 2130969057, 2130969157,
      2130969158, 2130969159, 2130969160, 2130969161,
      2130969162, 2130969163, 2130969164, 2130969165,
      2130969166, 2130969167, 2130969168, 2130969169,
      2130969170, 2130969171, 2130969172, 2130969173,
      2130969174, 2130969175, 2130969176, 2130969177,
      2130969178, 2130969179, 2130969180, 2130969181,
      2130969182, 2130969183, 2130969184, 2130969185,
      2130969186, 2130969187, 2130969188, 2130969189,
      2130969190, 2130969191, 2130969192, 2130969193,
      2130969194, 2130969195, 2130969196, 2130969197,
      2130969198, 2130969199, 2130969200, 2130969201,
      2130969202, 2130969204, 2130969205, 2130969206,
      2130969207, 2130969208, 2130969209, 2130969210,
      2130969211, 2130969212, 2130969215, 2130969220,
      2130969337, 2130969338, 2130969382, 2130969389,
      2130969395, 2130969413, 2130969414, 2130969415,
      2130969694, 2130969696, 2130969698, 2130969717
   };

   // @idC1
   public static final int[] idsC1 =
   {
      16842948, 16842965, 16842966, 16842967,
      16842968, 16842969, 16842972, 16842996,
      16842997, 16842998, 16842999, 16843000,
      16843001, 16843002, 16843039, 16843040,
      16843071, 16843072, 16843699, 16843700,
      16843701, 16843702, 16843840, 16844091,
      16844092, 2130968666, 2130968667, 2130968668,
      2130968735, 2130968773, 2130968774, 2130968775,
      2130968776, 2130968777, 2130968847, 2130968850,
      2130968851, 2130969019, 2130969020, 2130969021,
      2130969022, 2130969023, 2130969024, 2130969025,
      2130969026, 2130969027, 2130969028, 2130969029,
      2130969030, 2130969031, 2130969033, 2130969034,
      2130969035, 2130969036, 2130969037, 2130969057,
      2130969149, 2130969157, 2130969158, 2130969159,
      2130969160, 2130969161, 2130969162, 2130969163,
      2130969164, 2130969165, 2130969166, 2130969167,
      2130969168, 2130969169, 2130969170, 2130969171,
      2130969172, 2130969173, 2130969174, 2130969175,
      2130969176, 2130969177, 2130969178, 2130969179,
      2130969180, 2130969181, 2130969182, 2130969183,
      2130969184, 2130969185, 2130969186, 2130969187,
      2130969188, 2130969189, 2130969190, 2130969191,
      2130969192, 2130969193, 2130969194, 2130969195,
      2130969196, 2130969197, 2130969198, 2130969199,
      2130969200, 2130969201, 2130969202, 2130969204,
      2130969205, 2130969206, 2130969207, 2130969208,
      2130969209, 2130969210, 2130969211, 2130969212,
      2130969215, 2130969216, 2130969220
   };

   // @idD1
   public static final int[] idsD1 =
   {
      2130968853, 2130969394
   };

   // @idE1
   public static final int[] idsE1 =
   {
      16842948, 16842960, 16842972, 16842996,
      16842997, 16842999, 16843000, 16843001,
      16843002, 16843039, 16843040, 16843071,
      16843072, 16843189, 16843190, 16843551,
      16843552, 16843553, 16843554, 16843555,
      16843556, 16843557, 16843558, 16843559,
      16843560, 16843701, 16843702, 16843770,
      16843840, 2130968630, 2130968631, 2130968666,
      2130968667, 2130968668, 2130968735, 2130968846,
      2130968850, 2130968851, 2130968915, 2130968932,
      2130969019, 2130969020, 2130969021, 2130969022,
      2130969023, 2130969024, 2130969025, 2130969026,
      2130969027, 2130969028, 2130969029, 2130969030,
      2130969031, 2130969033, 2130969034, 2130969035,
      2130969036, 2130969037, 2130969057, 2130969157,
      2130969158, 2130969159, 2130969160, 2130969161,
      2130969162, 2130969163, 2130969164, 2130969165,
      2130969166, 2130969167, 2130969168, 2130969169,
      2130969170, 2130969171, 2130969172, 2130969173,
      2130969174, 2130969176, 2130969177, 2130969178,
      2130969179, 2130969180, 2130969181, 2130969182,
      2130969183, 2130969184, 2130969185, 2130969186,
      2130969187, 2130969188, 2130969189, 2130969190,
      2130969191, 2130969192, 2130969193, 2130969194,
      2130969195, 2130969196, 2130969197, 2130969199,
      2130969200, 2130969201, 2130969202, 2130969204,
      2130969205, 2130969206, 2130969207, 2130969208,
      2130969209, 2130969210, 2130969211, 2130969212,
      2130969215, 2130969220, 2130969337, 2130969338,
      2130969382, 2130969389, 2130969395, 2130969415,
      2130969696, 2130969698
   };

   // @idF1
   public static final int[] idsF1 =
   {
      2130969140, 2130969516
   };

   // @idG1
   public static final int[] idsG1 =
   {
      16842931, 2130969152, 2130969153, 2130969154,
      2130969203, 2130969213, 2130969214
   };

   // @idH1
   public static final int[] idsH1 =
   {
      2130968639, 2130968893, 2130968894, 2130968895,
      2130968896, 2130968897, 2130968898, 2130968900,
      2130968901, 2130968902, 2130969301
   };

   // @idI1
   public static final int[] idsI1 =
   {
      2130968637, 2130968638, 2130968665, 2130968804,
      2130968937, 2130969053, 2130969488, 2130969641
   };

   // @idJ1
   public static final int[] idsJ1 =
   {
      2130968952
   };

   // @idK1
   public static final int[] idsK1 =
   {
      2130968795, 2130968952, 2130968987, 2130969067,
      2130969467, 2130969471
   };

   // @idL1
   public static final int[] idsL1 =
   {
      2130968669, 2130968670
   };

   // @idO1
   public static final int[] idsO1 =
   {
      16842766, 2130968657, 2130968658, 2130968683,
      2130968952, 2130968966, 2130968999, 2130969000,
      2130969067, 2130969078, 2130969293, 2130969409,
      2130969435, 2130969457, 2130969460, 2130969467,
      2130969706
   };

   // @idse2
   public static final int[] idse2 =
   {
      2130968669
   };

   // @idg2
   public static final int[] idsg2 =
   {
      2130969130, 2130969225
   };

   // @idj2
   public static final int[] idsj2 =
   {
      2130969040, 2130969041, 2130969042, 2130969043,
      2130969044, 2130969045, 2130969046
   };

   // @idk2
   public static final int[] idsk2 =
   {
      16844082, 16844083, 16844095, 16844143,
      16844144, 2130969038, 2130969047, 2130969048,
      2130969049, 2130969703
   };

   // @idl2
   public static final int[] idsl2 =
   {
      16843017, 16843264, 2130969051
   };

   // @idp2
   public static final int[] idsp2 =
   {
      16842755, 16842960, 16842961
   };

   // @idq2
   public static final int[] idsq2 =
   {
      16842755, 16842961
   };

   // @idr2
   public static final int[] idsr2 =
   {
      16843165, 16843166, 16843169, 16843170,
      16843171, 16843172, 16843265, 16843275,
      16844048, 16844049, 16844050, 16844051
   };

   // @idss2
   public static final int[] idss2 =
   {
      16843173, 16844052
   };

   // @idst2
   public static final int[] idst2 =
   {
      2130968628, 2130968680, 2130968701, 2130968869,
      2130968889, 2130969093, 2130969094, 2130969095,
      2130969096, 2130969365, 2130969437, 2130969438,
      2130969440, 2130969719
   };

   // @idu2
   public static final int[] idsu2 =
   {
      2130969248, 2130969249, 2130969250, 2130969367,
      2130969369, 2130969370, 2130969373
   };

   // @idv2
   public static final int[] idsv2 =
   {
      16843551, 16843552, 16843553, 16843554,
      16843555, 16843556, 16843557, 16843558,
      16843559, 16843560, 16843770, 16843840,
      2130968892, 2130969052, 2130969337, 2130969339,
      2130969694, 2130969696, 2130969698
   };

   // @idw2
   public static final int[] idsw2 =
   {
      16843551, 16843554, 16843555, 16843556,
      16843557, 16843558, 16843559, 16843560,
      16843770, 16843840, 2130968892, 2130969052,
      2130969337, 2130969339, 2130969696, 2130969698,
      2130969721, 2130969722, 2130969723, 2130969724,
      2130969725
   };

   // @idx2
   public static final int[] idsx2 =
   {
      2130968892, 2130968932, 2130969052, 2130969138,
      2130969339, 2130969382, 2130969384, 2130969385,
      2130969386, 2130969387, 2130969477, 2130969696
   };

   // @idy2
   public static final int[] idsy2 =
   {
      16843551, 16843554, 16843555, 16843556,
      16843557, 16843558, 16843559, 16843560,
      16843770, 16843840, 2130968892, 2130969052,
      2130969337, 2130969339, 2130969696, 2130969698,
      2130969720, 2130969721, 2130969722, 2130969723,
      2130969724
   };

   // @idz2
   public static final int[] idsz2 =
   {
      2130969052, 2130969339, 2130969340, 2130969341,
      2130969357, 2130969359, 2130969360, 2130969700,
      2130969701, 2130969702, 2130969714, 2130969715,
      2130969716
   };

   // @idA2
   public static final int[] idsA2 =
   {
      16842948, 16842996, 16842997, 16842999,
      16843000, 16843001, 16843002, 16843701,
      16843702, 2130968666, 2130968667, 2130968668,
      2130968735, 2130968850, 2130968851, 2130969057,
      2130969157, 2130969158, 2130969159, 2130969160,
      2130969161, 2130969162, 2130969163, 2130969164,
      2130969165, 2130969166, 2130969167, 2130969168,
      2130969169, 2130969170, 2130969171, 2130969172,
      2130969173, 2130969174, 2130969175, 2130969176,
      2130969177, 2130969178, 2130969179, 2130969180,
      2130969181, 2130969182, 2130969183, 2130969184,
      2130969185, 2130969186, 2130969187, 2130969188,
      2130969189, 2130969190, 2130969192, 2130969193,
      2130969194, 2130969195, 2130969196, 2130969197,
      2130969198, 2130969199, 2130969200, 2130969201,
      2130969202, 2130969204, 2130969205, 2130969206,
      2130969207, 2130969208, 2130969209, 2130969210,
      2130969211, 2130969212, 2130969215, 2130969220,
      2130969292, 2130969297, 2130969303, 2130969307
   };

   // @idB2
   public static final int[] idsB2 =
   {
      16842927, 16842948, 16843046, 16843047,
      16843048, 2130968921, 2130968926, 2130969298,
      2130969466
   };

   // @idC2
   public static final int[] idsC2 =
   {
      16842931, 16842996, 16842997, 16843137
   };

   // @idD2
   public static final int[] idsD2 =
   {
      2130969097, 2130969101
   };

   // @idE2
   public static final int[] idsE2 =
   {
      16843436, 16843437
   };

   // @idF2
   public static final int[] idsF2 =
   {
      2130968650, 2130968651, 2130968652, 2130968653
   };

   // @idK2
   public static final int[] idsK2 =
   {
      2130969251, 2130969252, 2130969253, 2130969254,
      2130969255, 2130969256
   };

   // @idL2
   public static final int[] idsL2 =
   {
      16843296, 2130969472, 2130969473
   };

   // @idP2
   public static final int[] idsP2 =
   {
      16842964, 16843191, 16843192, 16843193,
      16843194, 16843237, 2130968657, 2130968658,
      2130968877, 2130968952, 2130969079, 2130969081,
      2130969082, 2130969083, 2130969085, 2130969086,
      2130969435, 2130969457, 2130969460, 2130969519,
      2130969520
   };

   // @idj3
   public static final int[] idsj3 =
   {
      2130968740, 2130969454, 2130969476
   };

   // @idn3
   public static final int[] idsn3 =
   {
      16843277, 2130968905, 2130968906, 2130968907,
      2130968908, 2130969353, 2130969420, 2130969736,
      2130969737, 2130969738
   };

   // @idw3
   public static final int[] idsw3 =
   {
      16843191, 16843192, 16843193, 16843194,
      2130969111, 2130969123, 2130969124, 2130969131,
      2130969132, 2130969136
   };

   // @idH3
   public static final int[] idsH3 =
   {
      16843237, 2130968719, 2130968742, 2130968744,
      2130968745, 2130968746, 2130968747, 2130969435,
      2130969457, 2130969460, 2130969513, 2130969519,
      2130969520
   };

   // @idI3
   public static final int[] idsI3 =
   {
      2130968714, 2130968734, 2130969708
   };

   // @idM3
   public static final int[] idsM3 =
   {
      2130968922, 2130968924, 2130968925, 2130968927,
      2130969146
   };

   // @idR3
   public static final int[] idsR3 =
   {
      2130968714, 2130969708
   };

   // @idU3
   public static final int[] idsU3 =
   {
      2130969457, 2130969460
   };

   // @idX3
   public static final int[] idsX3 =
   {
      16843958, 16844159, 2130969224
   };

   // @idb4
   public static final int[] idsb4 =
   {
      16842804, 16844159, 2130969224
   };

   // @idf4
   public static final int[] idsf4 =
   {
      2130968783, 2130969139
   };

   // @idg4
   public static final int[] idsg4 =
   {
      2130969244, 2130969246, 2130969347, 2130969528,
      2130969660
   };

   // @idm4
   public static final int[] idsm4 =
   {
      16842766, 16842960, 16843156, 16843230,
      16843231, 16843232
   };

   // @idn4
   public static final int[] idsn4 =
   {
      16842754, 16842766, 16842960, 16843014,
      16843156, 16843230, 16843231, 16843233,
      16843234, 16843235, 16843236, 16843237,
      16843375, 2130968592, 2130968612, 2130968614,
      2130968627, 2130968854, 2130969085, 2130969086,
      2130969356, 2130969464, 2130969680
   };

   // @ido4
   public static final int[] idso4 =
   {
      16842926, 16843052, 16843053, 16843054,
      16843055, 16843056, 16843057, 2130969408,
      2130969521
   };

   // @idp4
   public static final int[] idsp4 =
   {
      2130969308, 2130969309, 2130969310, 2130969311,
      2130969312, 2130969313
   };

   // @idq4
   public static final int[] idsq4 =
   {
      2130968630, 2130968631, 2130968932, 2130969336,
      2130969338, 2130969382, 2130969413, 2130969414,
      2130969415, 2130969696
   };

   // @idr4
   public static final int[] idsr4 =
   {
      2130969358, 2130969361
   };

   // @idss4
   public static final int[] idss4 =
   {
      2130968634, 2130968891, 2130969149, 2130969314,
      2130969337, 2130969468
   };

   // @idst4
   public static final int[] idst4 =
   {
      2130968909, 2130969150
   };

   // @idu4
   public static final int[] idsu4 =
   {
      2130969571, 2130969572, 2130969573
   };

   // @idv4
   public static final int[] idsv4 =
   {
      16843093, 16843097, 16843173, 2130969247,
      2130969457
   };

   // @idw4
   public static final int[] idsw4 =
   {
      2130968657, 2130968952, 2130969109, 2130969110,
      2130969115, 2130969116, 2130969120, 2130969121,
      2130969122, 2130969134, 2130969135, 2130969136,
      2130969144, 2130969299
   };

   // @idx4
   public static final int[] idsx4 =
   {
      2130969060, 2130969118, 2130969300, 2130969367,
      2130969373
   };

   // @idy4
   public static final int[] idsy4 =
   {
      16842931, 16842964, 16842973, 16843039,
      2130968686, 2130968924, 2130968925, 2130968943,
      2130968952, 2130969060, 2130969110, 2130969112,
      2130969114, 2130969115, 2130969116, 2130969117,
      2130969122, 2130969123, 2130969124, 2130969125,
      2130969126, 2130969127, 2130969128, 2130969129,
      2130969133, 2130969136, 2130969137, 2130969299,
      2130969457, 2130969460, 2130969522, 2130969523,
      2130969524, 2130969525, 2130969681
   };

   // @idz4
   public static final int[] idsz4 =
   {
      2130968780, 2130969569
   };

   // @idA4
   public static final int[] idsA4 =
   {
      2130968640, 2130968929, 2130968930, 2130968931,
      2130969223, 2130969288, 2130969296, 2130969342,
      2130969351, 2130969363, 2130969436, 2130969496,
      2130969497, 2130969498, 2130969499, 2130969500,
      2130969682, 2130969683, 2130969684
   };

   // @idB4
   public static final int[] idsB4 =
   {
      16843126, 16843465, 2130969364
   };

   // @idC4
   public static final int[] idsC4 =
   {
      2130969510
   };

   // @idD4
   public static final int[] idsD4 =
   {
      16842972, 16843551, 2130969191, 2130969337,
      2130969717
   };

   // @idE4
   public static final int[] idsE4 =
   {
      2130969279
   };

   // @idG4
   public static final int[] idsG4 =
   {
      2130969305, 2130969709
   };

   // @idH4
   public static final int[] idsH4 =
   {
      2130969366, 2130969372
   };

   // @idI4
   public static final int[] idsI4 =
   {
      16842948, 16842987, 16842993, 2130969001,
      2130969002, 2130969003, 2130969004, 2130969005,
      2130969151, 2130969434, 2130969487, 2130969502
   };

   // @idJ4
   public static final int[] idsJ4 =
   {
      2130969105
   };

   // @idK4
   public static final int[] idsK4 =
   {
      2130968676
   };

   // @idM4
   public static final int[] idsM4 =
   {
      16842970, 16843039, 16843296, 16843364,
      2130968785, 2130968845, 2130968911, 2130969055,
      2130969087, 2130969148, 2130969416, 2130969417,
      2130969446, 2130969447, 2130969526, 2130969535,
      2130969718
   };

   // @idN4
   public static final int[] idsN4 =
   {
      2130968872, 2130968873, 2130968874, 2130968875,
      2130968876, 2130968878, 2130968879, 2130968880,
      2130968881, 2130968882
   };

   // @idY4
   public static final int[] idsY4 =
   {
      2130968861, 2130968862, 2130968863, 2130968864,
      2130968865, 2130968866, 2130968867, 2130969457,
      2130969460, 2130969519, 2130969520
   };

   // @idZ4
   public static final int[] idsZ4 =
   {
      16842766, 16842788, 16843078, 16843486,
      16843487, 2130969058, 2130969059, 2130969142,
      2130969143, 2130969642, 2130969643, 2130969644,
      2130969645, 2130969646, 2130969650, 2130969651,
      2130969652, 2130969656, 2130969686, 2130969687,
      2130969688, 2130969690
   };

   // @ida5
   public static final int[] idsa5 =
   {
      2130969484, 2130969485, 2130969486
   };

   // @idb5
   public static final int[] idsb5 =
   {
      16843039, 2130968613, 2130968632, 2130968654,
      2130968657, 2130968658, 2130968952, 2130969289
   };

   // @idk5
   public static final int[] idsk5 =
   {
      16842930, 16843126, 16843131, 16843362,
      2130969403
   };

   // @idl5
   public static final int[] idsl5 =
   {
      16842960, 2130968852
   };

   // @idm5
   public static final int[] idsm5 =
   {
      16843036, 16843156, 16843157, 16843158,
      16843532, 16843533
   };

   // @idn5
   public static final int[] idsn5 =
   {
      16843161
   };

   // @ido5
   public static final int[] idso5 =
   {
      2130968912
   };

   // @idp5
   public static final int[] idsp5 =
   {
      16843044, 16843045, 16843074, 2130969469,
      2130969495, 2130969537, 2130969538, 2130969540,
      2130969647, 2130969648, 2130969649, 2130969685,
      2130969692, 2130969693
   };

   // @idq5
   public static final int[] idsq5 =
   {
      2130969708
   };

   // @idr5
   public static final int[] idsr5 =
   {
      16842754, 16842994, 16843087
   };

   // @idss5
   public static final int[] idss5 =
   {
      2130969541, 2130969542, 2130969543, 2130969544,
      2130969545, 2130969546, 2130969547, 2130969548,
      2130969549, 2130969550, 2130969551, 2130969552,
      2130969553, 2130969554, 2130969555, 2130969556,
      2130969557, 2130969558, 2130969559, 2130969560,
      2130969561, 2130969562, 2130969564, 2130969566,
      2130969567, 2130969568
   };

   // @idT5
   public static final int[] idsT5 =
   {
      16842901, 16842902, 16842903, 16842904,
      16842906, 16842907, 16843105, 16843106,
      16843107, 16843108, 16843692, 16844165,
      2130969039, 2130969048, 2130969574, 2130969629
   };

   // @idh6
   public static final int[] idsh6 =
   {
      2130969624
   };

   // @idj6
   public static final int[] idsj6 =
   {
      16842766, 16842906, 16843039, 16843071,
      16843088, 16843095, 16843098, 2130968690,
      2130968691, 2130968692, 2130968693, 2130968694,
      2130968695, 2130968696, 2130968697, 2130968698,
      2130968699, 2130968700, 2130968883, 2130968884,
      2130968885, 2130968886, 2130968887, 2130968888,
      2130968958, 2130968959, 2130968960, 2130968961,
      2130968962, 2130968963, 2130968968, 2130968969,
      2130968970, 2130968971, 2130968972, 2130968973,
      2130968974, 2130968978, 2130969062, 2130969063,
      2130969064, 2130969065, 2130969070, 2130969071,
      2130969072, 2130969073, 2130969377, 2130969378,
      2130969379, 2130969380, 2130969381, 2130969391,
      2130969392, 2130969393, 2130969405, 2130969406,
      2130969407, 2130969457, 2130969460, 2130969505,
      2130969506, 2130969507, 2130969508, 2130969509,
      2130969532, 2130969533, 2130969534
   };

   // @idx7
   public static final int[] idsx7 =
   {
      16842804, 2130968964, 2130968965
   };

   // @idB7
   public static final int[] idsB7 =
   {
      16842927, 16843072, 2130968708, 2130968793,
      2130968794, 2130968855, 2130968856, 2130968857,
      2130968858, 2130968859, 2130968860, 2130969243,
      2130969245, 2130969290, 2130969299, 2130969345,
      2130969346, 2130969403, 2130969527, 2130969529,
      2130969530, 2130969659, 2130969663, 2130969664,
      2130969665, 2130969666, 2130969667, 2130969668,
      2130969670, 2130969671
   };

   // @idC7
   public static final int[] idsC7 =
   {
      16842804, 16842904, 16842965, 16842998,
      16843071, 16843072, 16843087, 2130968657
   };

   // @idD7
   public static final int[] idsD7 =
   {
      16843552, 16843553, 16843554, 16843555,
      16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130969694
   };

   // @idE7
   public static final int[] idsE7 =
   {
      16842960, 2130968647, 2130968848, 2130968849,
      2130968947, 2130969150, 2130969334, 2130969382,
      2130969503, 2130969695, 2130969697
   };

   // @idF7
   public static final int[] idsF7 =
   {
      2130968852, 2130969429, 2130969430, 2130969431,
      2130969432
   };

   // @idG7
   public static final int[] idsG7 =
   {
      16842752, 16842970, 2130969368, 2130969371,
      2130969639
   };

   // @idH7
   public static final int[] idsH7 =
   {
      16842964, 2130968657, 2130968658
   };

   // @idI7
   public static final int[] idsI7 =
   {
      16842948
   };

   // @idJ7
   public static final int[] idsJ7 =
   {
      16842960, 16842994, 16842995
   };

}
