package com.renbevex.bubbles.mms;

public final class R$drawable {
        public static final int badge=0x7f020000;
        public static final int close=0x7f020001;
        public static final int icon=0x7f020002;
    }
