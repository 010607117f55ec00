package com.bg.baseutillib.net;

/**
 * The reply of a call whose data carries nothing the app reads.
 */
public class CommonNetBean {
}
