package com.example.AiQingDuanXinDaQuan;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
