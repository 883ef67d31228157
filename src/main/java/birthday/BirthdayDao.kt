/*
 * Declares birthday storage operations: suspend reads, search, inserts and delete, plus Flows that
 * emit all birthdays or the birthdays matching one id.
 */
package birthday

import com.velrobex.calendardatamodel.model.birthday.Birthday
import kotlinx.coroutines.flow.Flow

interface BirthdayDao {

    suspend fun getAllBirthdays(): List<Birthday>

    fun observeAllBirthdays(): Flow<List<Birthday>>

    suspend fun getBirthdayById(id: String): Birthday?

    fun observeBirthdayById(id: String): Flow<List<Birthday>>

    /**
     * Removes the rows of these date keys.
     */
    suspend fun insertBirthdays(dateKeys: ArrayList<String>)

    /**
     * Takes Birthday objects, while insertBirthdays takes a list of String keys.
     */
    suspend fun insertBirthdayArray(birthdays: Array<Birthday>)

    suspend fun deleteBirthday(id: String)

    suspend fun searchBirthdays(query: String): List<Birthday>
}
