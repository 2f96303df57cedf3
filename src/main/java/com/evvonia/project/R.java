package com.evvonia.project;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int fab_down1 = 0x7f01001c;
        public static int fab_down2 = 0x7f01001d;
        public static int fab_up1 = 0x7f01001e;
        public static int fab_up2 = 0x7f01001f;
    }

    public static final class color {
        private color() {}

        public static int black = 0x7f050021;
        public static int flo1 = 0x7f05006b;
        public static int flo2 = 0x7f05006c;
        public static int ic_launcher_background = 0x7f050071;
        public static int purple_200 = 0x7f050346;
        public static int purple_500 = 0x7f050347;
        public static int purple_700 = 0x7f050348;
        public static int teal_200 = 0x7f050355;
        public static int teal_700 = 0x7f050356;
        public static int white = 0x7f050368;
    }

    public static final class drawable {
        private drawable() {}

        public static int backgrou = 0x7f07007a;
        public static int baseline_arrow_back_24 = 0x7f07007b;
        public static int baseline_arrow_forward_24 = 0x7f07007c;
        public static int fab_back = 0x7f07009d;
        public static int fab_icon = 0x7f07009e;
        public static int ic_baseline_arrow_downward_24 = 0x7f0700a2;
        public static int ic_baseline_arrow_upward_24 = 0x7f0700a3;
        public static int ic_baseline_exit_to_app_24 = 0x7f0700a4;
        public static int ic_baseline_open_in_new_24 = 0x7f0700a5;
        public static int ic_launcher_background = 0x7f0700af;
        public static int ic_launcher_foreground = 0x7f0700b0;
        public static int mainactivitypic = 0x7f0700c5;
        public static int mainscreen2pic = 0x7f0700c6;
        public static int mainscreen3pic = 0x7f0700c7;
        public static int mainscreenpic = 0x7f0700c8;
        public static int picture = 0x7f0701a0;
        public static int shape_bar = 0x7f0701a1;
    }

    public static final class font {
        private font() {}

        public static int boogaloo = 0x7f080000;
    }

    public static final class id {
        private id() {}

        public static int FloatingActionButtonDown = 0x7f090005;
        public static int FloatingActionButtonUp = 0x7f090006;
        public static int a3489vtyuc = 0x7f090010;
        public static int a3489vtyucOLD = 0x7f090011;
        public static int adhadfaffdd = 0x7f09004c;
        public static int afaef = 0x7f09004f;
        public static int agdfhasdad = 0x7f090050;
        public static int asdj2d = 0x7f09005c;
        public static int bwihgfxcevr = 0x7f090079;
        public static int dffjkogy = 0x7f0900ad;
        public static int dfgdasfdsd = 0x7f0900ae;
        public static int dfhreueiyrdcsr43 = 0x7f0900af;
        public static int dfu63rgfh = 0x7f0900b0;
        public static int dgafffdsd = 0x7f0900b1;
        public static int dncgdewejghtyru = 0x7f0900ba;
        public static int doigohnk = 0x7f0900bb;
        public static int dsfffgddsssass = 0x7f0900c5;
        public static int dshfhfhdfsskkk = 0x7f0900c6;
        public static int ecrwrg3w87rhcu = 0x7f0900cb;
        public static int er7g2378hrui = 0x7f0900d5;
        public static int ewxe8wew = 0x7f0900d7;
        public static int fasdgsgda = 0x7f0900dc;
        public static int fd5vtewexwx = 0x7f0900dd;
        public static int g87tomerthe = 0x7f0900ee;
        public static int gfegegfdww = 0x7f0900ef;
        public static int heyu8t74tdf = 0x7f0900f9;
        public static int klklssadkh = 0x7f090114;
        public static int lddgsgfd = 0x7f090117;
        public static int mndhey74854i = 0x7f0901f9;
        public static int mndhey74854i2 = 0x7f0901fa;
        public static int mnfhrye3u8945 = 0x7f0901fb;
        public static int mnfhrye3u89452 = 0x7f0901fc;
        public static int nchfureiu45 = 0x7f090223;
        public static int nhgfertyuipi = 0x7f090227;
        public static int ruinebdh = 0x7f090261;
        public static int ruinebdh2 = 0x7f090262;
        public static int sdf32dsf = 0x7f09026d;
        public static int tv34tv5vtertv4 = 0x7f0902d2;
        public static int uytertyio8u7ytfd = 0x7f0902d8;
        public static int vghyt5456 = 0x7f0902db;
        public static int vtryrvy34 = 0x7f0902e5;
        public static int we87ftgiudsjn = 0x7f0902e6;
        public static int wetunbhr = 0x7f0902e8;
        public static int wetunbhr2 = 0x7f0902e9;
        public static int wr7tveughjn = 0x7f0902ee;
        public static int wrhfhs = 0x7f0902f2;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 0x7f0c001c;
        public static int activity_main1 = 0x7f0c001d;
        public static int activity_main2 = 0x7f0c001e;
        public static int activity_main2_2022 = 0x7f0c001f;
        public static int activity_main3 = 0x7f0c0020;
        public static int activity_main_2022 = 0x7f0c0021;
        public static int activity_main_screen0 = 0x7f0c0022;
        public static int activity_main_screen0_check = 0x7f0c0023;
        public static int activity_main_screen0_checkk = 0x7f0c0024;
        public static int activity_main_screen1 = 0x7f0c0025;
        public static int activity_main_screen2 = 0x7f0c0026;
        public static int activity_main_screen3 = 0x7f0c0027;
        public static int dialog1 = 0x7f0c003a;
        public static int dialog3 = 0x7f0c003b;
        public static int pick = 0x7f0c00a8;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f11001d;
        public static int app_name1a = 0x7f11001e;
        public static int app_name1b = 0x7f11001f;
        public static int app_name1c = 0x7f110020;
        public static int app_name_s = 0x7f110021;
        public static int app_name_s_baner = 0x7f110022;
        public static int app_name_s_inter = 0x7f110023;
        public static int app_name_s_nati = 0x7f110024;
        public static int app_name_s_rewa = 0x7f110025;
    }

    public static final class style {
        private style() {}

        public static int AppTheme_Picker = 0x7f12000c;
        public static int Theme_Evvonia = 0x7f12022a;
    }

    public static final class xml {
        private xml() {}

        public static int provide = 0x7f140001;
    }
}
