/*
 * Hilt bindings installed in the singleton component. One shared OkHttpClient feeds one shared
 * Retrofit, from which both service interfaces are created, and one Room database supplies both
 * DAOs. Services and DAOs have no scope, so each injection calls their provider again.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.data.dao.DrawingDao
import app.data.dao.UnlockDao
import app.network.ApiHosts
import app.network.JsonAcceptInterceptor
import com.dordarel.wedraw.data.persistence.AppRoomDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import service.CategoriesService
import service.DrawingsService

/** The content server's services and the app's database. */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Every request made through this client passes JsonAcceptInterceptor before it is sent.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().addInterceptor(JsonAcceptInterceptor()).build()

    /**
     * The base URL goes through ApiHosts.url first, and Gson converts request and response bodies.
     */
    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(ApiHosts.url("https://api2.drawing-service.example/"))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Provides
    fun provideDrawingsService(retrofit: Retrofit): DrawingsService = retrofit.create(DrawingsService::class.java)

    @Provides
    fun provideCategoriesService(retrofit: Retrofit): CategoriesService = retrofit.create(CategoriesService::class.java)

    /**
     * Room opens the database file named wedraw_database, so renaming it would start from an empty
     * database.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppRoomDatabase =
        Room.databaseBuilder(context, AppRoomDatabase::class.java, "wedraw_database").build()

    /**
     * Though unscoped, each DAO comes from the singleton database.
     */
    @Provides
    fun provideDrawingDao(database: AppRoomDatabase): DrawingDao = database.drawingDao()

    @Provides
    fun provideUnlockDao(database: AppRoomDatabase): UnlockDao = database.unlockDao()
}
