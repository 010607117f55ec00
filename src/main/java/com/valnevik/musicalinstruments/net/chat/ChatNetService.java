/*
 * Declares the chat service interface, which declares no methods.
 */
package com.valnevik.musicalinstruments.net.chat;

public interface ChatNetService {
}
