package com.renbevex.bubbles.mms;

public final class R$string {
        public static final int app_id=0x7f030000;
        public static final int app_name=0x7f030001;
        public static final int google_plus_sign_in_confirm_dialog_message=0x7f030002;
        public static final int button_ok=0x7f030003;
        public static final int button_cancel=0x7f030004;
    }
