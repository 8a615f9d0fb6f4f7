package com.zalritix.videoplus.client.core.bean.play;

import java.io.Serializable;

/**
 * A corner tag on a programme or episode: its picture and its corner (1 top left, 2 top right,
 * 3 bottom left, 4 bottom right).
 */
public class CornerBean implements Serializable {
    private int position;
    private String cornerImg;

    public int getPosition() {
        return position;
    }

    public String getCornerImg() {
        return cornerImg;
    }
}
