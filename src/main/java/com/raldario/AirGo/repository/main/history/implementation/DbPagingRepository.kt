package com.raldario.AirGo.repository.main.history.implementation

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow

/**
 * Holds at most 45 items, which is pageSize plus twice the default prefetch distance (15+15+15),
 * the smallest maxSize Paging accepts.
 */
class DbPagingRepository<HistoryModel : Any> {
    /**
     * pagedlist must return a new PagingSource each time, because Pager calls it again after every
     * invalidation.
     */
    fun getData(pagedlist: () -> PagingSource<Int, HistoryModel>): Flow<PagingData<HistoryModel>> =
        Pager(
            config = PagingConfig(
                pageSize = 15,
                enablePlaceholders = false,
                maxSize = 45
            ),
            pagingSourceFactory = { pagedlist() }
        ).flow
}
