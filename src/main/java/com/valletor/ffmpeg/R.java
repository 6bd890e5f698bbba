package com.valletor.ffmpeg;

public final class R
{
    private R()
    {
    }

    public static final class array
    {
        public static final int speed = 0x7f030019;

        private array()
        {
        }
    }

    public static final class string
    {
        public static final int app_name = 0x7f1101f3;

        private string()
        {
        }
    }
}
