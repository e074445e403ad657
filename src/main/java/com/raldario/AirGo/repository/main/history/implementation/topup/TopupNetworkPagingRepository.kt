/*
 * Backs the top-up history list with Room and a RemoteMediator. The list always reads from
 * historyItemDao, while the mediator calls load when Paging asks for more and writes each page
 * together with its RemoteKey rows. The next page to fetch comes from the RemoteKey of the last
 * shown item, so items and keys must be written together.
 */
package com.raldario.AirGo.repository.main.history.implementation.topup

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.raldario.AirGo.model.HistoryItem
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.persistence.RemoteKey
import com.raldario.AirGo.util.Constants
import kotlinx.coroutines.flow.Flow

/**
 * The top-up history is shown from Room (history_items, newest first). Pages fetched from the
 * server with load(pageSize, page) are stored there, and remote_keys remembers for each item the
 * pages around it. A refresh starts again from page 0 and replaces the stored history.
 */
@OptIn(ExperimentalPagingApi::class)
class TopupNetworkPagingRepository {
    fun getData(
        database: AppDatabase,
        load: suspend (loadSize: Int, page: Int) -> List<HistoryItem>
    ): Flow<PagingData<HistoryItem>> =
        Pager(
            config = Constants.CONFIG,
            remoteMediator = object : RemoteMediator<Int, HistoryItem>() {
                override suspend fun load(
                    loadType: LoadType,
                    state: PagingState<Int, HistoryItem>
                ): MediatorResult {
                    // Only REFRESH and APPEND fetch. PREPEND ends at once because a refresh always
                    // starts at STARTING_PAGE_INDEX, so nothing comes before it.
                    val page = when (loadType) {
                        LoadType.REFRESH -> Constants.STARTING_PAGE_INDEX
                        LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                        LoadType.APPEND -> {
                            val lastItem = state.lastItemOrNull()
                                ?: return MediatorResult.Success(endOfPaginationReached = true)
                            // The key is looked up by the item id as text under the top-up type. A
                            // missing key or a null nextKey ends paging; for example, an item
                            // stored with nextKey 3 makes the next APPEND fetch page 3.
                            database.remoteKeyDao().remoteKeysItemId(lastItem.id.toString(), HISTORY_TYPE)?.nextKey
                                ?: return MediatorResult.Success(endOfPaginationReached = true)
                        }
                    }
                    return try {
                        val items = load(Constants.PAGINATION_PAGE_SIZE, page)
                        // An empty page tells Paging to stop appending, and it writes no items and
                        // no keys.
                        val endOfPaginationReached = items.isEmpty()
                        database.withTransaction {
                            // The clear and the insert run in the same transaction, so the list
                            // never sees an empty history between them.
                            if (loadType == LoadType.REFRESH) {
                                database.remoteKeyDao().deleteAll(HISTORY_TYPE)
                                database.historyItemDao().deleteAll()
                            }
                            val prevKey = if (page == Constants.STARTING_PAGE_INDEX) null else page - 1
                            // Every item of a page gets the same keys; for example, page 2 stores
                            // prevKey 1 and nextKey 3.
                            val nextKey = if (endOfPaginationReached) null else page + 1
                            database.remoteKeyDao().insertAll(items.map {
                                RemoteKey(it.id.toString(), prevKey, nextKey, HISTORY_TYPE)
                            })
                            database.historyItemDao().insertAll(items)
                        }
                        MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
                    } catch (e: Exception) {
                        // When the load fails, the database is left as it was and the error is
                        // passed to Paging.
                        MediatorResult.Error(e)
                    }
                }
            },
            pagingSourceFactory = { database.historyItemDao().getAll() }
        ).flow

    companion object {
        /**
         * Tags the top-up rows in remote_keys, so deleteAll(HISTORY_TYPE) removes only these keys.
         */
        const val HISTORY_TYPE = "topup"
    }
}
