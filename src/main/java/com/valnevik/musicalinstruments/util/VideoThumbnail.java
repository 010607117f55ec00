package com.valnevik.musicalinstruments.util;

/**
 * Held by CircleFriendAdapter for taking frames of video posts; no frame is taken through it yet.
 */
public class VideoThumbnail {
}
