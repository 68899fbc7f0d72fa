/*
 * Implements UserRepository2 by passing each call directly to ChatDao; no caching or conversion
 * happens here.
 */
package users

import app.user.UserEntity
import bb.ChatDao
import com.jalrivio.chatbot.user.UserRepository2

class UserRepositoryImpl2(private val dao: ChatDao) : UserRepository2 {
    override fun current() = dao.get()
    override fun observeCurrent() = dao.observe()
    override fun save(user: UserEntity) = dao.insert(user)
    override fun update(user: UserEntity) = dao.update(user)
    override fun clear() = dao.delete()
}
