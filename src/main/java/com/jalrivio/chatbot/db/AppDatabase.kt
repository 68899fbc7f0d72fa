package com.jalrivio.chatbot.db

import bb.ChatDao
import h2.r_2

/**
 * Abstract: getChatDao is implemented by a subclass, never here.
 */
abstract class AppDatabase : r_2() {
    abstract fun getChatDao(): ChatDao
}
