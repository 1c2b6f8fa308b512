/*
 * Keeps every Authy token as one JSON list under a single SharedPreferences key. Each write reads
 * the whole list through getAll, changes it in memory, and writes it all back through save.
 * Records are matched by appId.appId, not by the id field.
 */
package com.zendetra.data.authy_token

import android.content.SharedPreferences
import com.zendetra.common.utils.JsonConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class AuthyTokenLocalDataSourceImpl @Inject constructor(
  private val sharedPreferences: SharedPreferences,
  private val jsonConverter: JsonConverter = JsonConverter
) : AuthyTokenLocalDataSource {

  /**
   * Appends without checking for an existing appId, so creating the same token twice stores two
   * entries.
   */
  override fun create(authyTokenDataModel: AuthyTokenDataModel) {
    val list = getAll().toMutableList()
    list.add(authyTokenDataModel)
    save(list)
  }

  /**
   * If no stored record has the same appId.appId, this returns and stores nothing; it never
   * inserts.
   */
  override fun update(authyTokenDataModel: AuthyTokenDataModel) {
    val list = getAll().toMutableList()
    val oldData = list.find { it.appId.appId == authyTokenDataModel.appId.appId }

    if (oldData == null) return
    // On update we don't want to replace certain locally kept attributes
    authyTokenDataModel.hidden = oldData.hidden
    authyTokenDataModel.lastCheck = oldData.lastCheck
    authyTokenDataModel.isNew = oldData.isNew
    authyTokenDataModel.publicKeyStatus = oldData.publicKeyStatus
    // The index is looked up by data-class equality on the entry found just above, so it matches
    // that entry's position.
    val index = list.indexOf(oldData)
    list[index] = authyTokenDataModel
    save(list)
  }

  /**
   * Ids with no stored match are ignored; the list is rewritten even when nothing was removed.
   */
  override fun delete(vararg ids: String) {
    val list = getAll().toMutableList()
    list.removeAll { item ->
      ids.contains(item.appId.appId)
    }
    save(list)
  }

  override fun findById(id: String): AuthyTokenDataModel? {
    return getAll().find { it.appId.appId == id }
  }

  /**
   * When nothing is stored, the empty default string makes Gson return null, which becomes an
   * empty list.
   */
  override fun getAll(): List<AuthyTokenDataModel> {
    val json = sharedPreferences.getString(
      AUTHY_TOKENS_KEY, ""
    )

    val type = object : TypeToken<List<AuthyTokenDataModel>>() {}.type
    val gson = GsonBuilder().create()
    return gson.fromJson(json, type) ?: listOf()
  }

  /**
   * apply() changes the in-memory preferences at once and writes to disk in the background.
   */
  private fun save(authyTokenDataModelList: List<AuthyTokenDataModel>) {
    sharedPreferences.edit().putString(
      AUTHY_TOKENS_KEY,
      jsonConverter.toJson(authyTokenDataModelList)
    ).apply()
  }
}
