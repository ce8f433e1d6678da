/*
 * Empty public class that declares no fields or methods.
 */
package com.lemon.apairofdoctors.tim.ui;

public class ChatMessageWindow {
}
