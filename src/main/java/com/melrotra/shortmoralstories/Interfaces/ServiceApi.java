/*
 * Declares the app's backend calls for Retrofit. Each method posts to a PHP script relative to the
 * client's base URL and returns a Call whose JSON reply is mapped onto the named model class.
 * Methods marked FormUrlEncoded send their Field values as form pairs, and the others post with no
 * fields. Every argument is a String, page numbers included, and a Call sends nothing until the
 * caller executes or enqueues it.
 */
package com.melrotra.shortmoralstories.Interfaces;

import com.melrotra.shortmoralstories.model.BestStriesPojo;
import com.melrotra.shortmoralstories.model.GetAppDetailsPojo;
import com.melrotra.shortmoralstories.model.RegistrationPojo;
import com.melrotra.shortmoralstories.model.StoeyCategoryPojo;
import com.melrotra.shortmoralstories.model.StoryCountPojo;
import com.melrotra.shortmoralstories.model.StoryOfTheDayPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceApi {

    @POST("get_app_details.php")
    Call<GetAppDetailsPojo> getAppDetails();

    @FormUrlEncoded
    @POST("register_device.php")
    Call<RegistrationPojo> registerDevice(
            @Field("device_id") String device_id,
            @Field("device_token") String device_token,
            @Field("device_type") String device_type);


    @FormUrlEncoded
    @POST("story_of_the_day.php")
    Call<StoryOfTheDayPojo> storyOfTheDay(
            @Field("lang") String lang);


    @POST("category_list.php")
    Call<StoeyCategoryPojo> getStoryCat();


    /**
     * The page goes out as text, for example "2" for the second page of the category named by
     * cate_id.
     */
    @FormUrlEncoded
    @POST("story_list.php")
    Call<BestStriesPojo> storyList(
            @Field("cate_id") String cate_id,
            @Field("page") String page);


    @POST("favourite_story.php")
    Call<BestStriesPojo> getBestStories();



    @FormUrlEncoded
    @POST("search_category.php")
    Call<StoeyCategoryPojo> searchCategory(
            @Field("category_title") String category_title);

    @FormUrlEncoded
    @POST("story.php")
    Call<StoryCountPojo> getUpdateCount(
            @Field("story_id") String story_id);

}
