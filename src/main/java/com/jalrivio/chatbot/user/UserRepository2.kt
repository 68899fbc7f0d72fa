/*
 * Contract for reading, observing, saving, updating and clearing the current user entity.
 */
package com.jalrivio.chatbot.user

import app.user.UserEntity
import kotlinx.coroutines.flow.Flow

interface UserRepository2 {
    fun current(): UserEntity?
    fun observeCurrent(): Flow<UserEntity?>
    fun save(user: UserEntity)
    fun update(user: UserEntity)
    fun clear()
}
