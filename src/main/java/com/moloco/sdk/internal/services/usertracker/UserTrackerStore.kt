/*
 * Forwards user ID saves and loads unchanged to the data store service.
 */
package com.moloco.sdk.internal.services.usertracker

import com.moloco.sdk.internal.services.DataStoreService

internal class UserTrackerStore(
    private val dataStoreService: DataStoreService,
) : UserDataStore {
    override suspend fun saveUserData(userId: String) {
        dataStoreService.saveUserData(userId)
    }

    /**
     * A null result makes the tracker service generate and save a new ID.
     */
    override suspend fun loadUserData(): String? {
        return dataStoreService.loadUserData()
    }
}
