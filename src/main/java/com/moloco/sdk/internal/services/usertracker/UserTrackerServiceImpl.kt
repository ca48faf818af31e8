package com.moloco.sdk.internal.services.usertracker

import app.util2.AppContext
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Use this Service class to retrieve the UserID
 * Implementation of the [UserIdProvider] to return the UserId.
 */
internal class UserTrackerServiceImpl(
    private val settings: AppContext,
    private val idRepository: UserDataStore
) : UserIdProvider {

    private val mutex = Mutex()

    override suspend fun getIdentifier(): String {
        // Load and save run under one lock so concurrent first calls cannot each generate and
        // store a different UUID.
        mutex.withLock {
            var userId: String? = idRepository.loadUserData()
            // Only a missing ID triggers generation; a stored value, even empty, is returned as
            // is.
            if (userId == null) {
                userId = UUID.randomUUID().toString()
                idRepository.saveUserData(userId)
            }
            return userId
        }
    }

}
