package com.renbevex.bubbles.mms;

public final class R$attr {
}
