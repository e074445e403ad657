package com.raldario.AirGo.repository.main.history.implementation

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.raldario.AirGo.util.Constants
import kotlinx.coroutines.flow.Flow

/**
 * Pages a list straight from the server. load gets the page size and the 0-based page number; an
 * empty page ends the list, and a failed load shows as a load error the list can retry.
 */
class NetworkPagingRepository<T : Any> {
    fun getData(load: suspend (loadSize: Int, page: Int) -> List<T>): Flow<PagingData<T>> =
        Pager(
            config = Constants.CONFIG,
            pagingSourceFactory = {
                object : PagingSource<Int, T>() {
                    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
                        val page = params.key ?: Constants.STARTING_PAGE_INDEX
                        return try {
                            val items = load(Constants.PAGINATION_PAGE_SIZE, page)
                            LoadResult.Page(
                                data = items,
                                prevKey = if (page == Constants.STARTING_PAGE_INDEX) null else page - 1,
                                nextKey = if (items.isEmpty()) null else page + 1
                            )
                        } catch (e: Exception) {
                            LoadResult.Error(e)
                        }
                    }

                    override fun getRefreshKey(state: PagingState<Int, T>): Int? =
                        state.anchorPosition?.let { position ->
                            state.closestPageToPosition(position)?.prevKey?.plus(1)
                                ?: state.closestPageToPosition(position)?.nextKey?.minus(1)
                        }
                }
            }
        ).flow
}
