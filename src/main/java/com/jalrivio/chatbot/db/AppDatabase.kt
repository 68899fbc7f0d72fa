/*
 * Room database with UserEntity as its single table, exposing ChatDao; schema changes require
 * raising version.
 */
package com.jalrivio.chatbot.db

import bb.ChatDao
import androidx.room.Database
import androidx.room.RoomDatabase
import app.user.UserEntity

@Database(entities = [UserEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getChatDao(): ChatDao
}
