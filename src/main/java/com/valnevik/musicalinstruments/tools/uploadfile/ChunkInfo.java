package com.valnevik.musicalinstruments.tools.uploadfile;

import java.io.Serializable;

/**
 * The progress of a chunked upload, sent with the "ACTION_UPDATE" broadcast.
 */
public class ChunkInfo implements Serializable {
}
