package service

import com.dordarel.wedraw.data.model.DrawingDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The content server's drawings. */
interface DrawingsService {

    @GET("drawings")
    suspend fun fetchDrawings(): Response<List<DrawingDTO>>

    /** Counts a vote for the drawing as a favourite. */
    @POST("drawings/{id}/favorite")
    suspend fun voteFavorite(@Path("id") id: String): Response<Unit>

    /** Counts a vote for the drawing as finished. */
    @POST("drawings/{id}/finished")
    suspend fun voteFinished(@Path("id") id: String): Response<Unit>
}
