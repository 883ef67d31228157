/*
 * Declares suspend operations to insert an array of birthday caches, read them all, or clear them.
 */
package birthday

import com.velrobex.calendardatamodel.model.birthday.BirthdayCache

interface BirthdayCacheDao {
    suspend fun clearBirthdayCaches()

    suspend fun getAllBirthdayCaches(): List<BirthdayCache>

    suspend fun insertBirthdayCaches(birthdayCaches: Array<BirthdayCache>)

}
