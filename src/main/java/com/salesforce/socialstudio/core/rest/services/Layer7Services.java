/*
 * Declares a Retrofit service interface in which each abstract method, through its HTTP-verb
 * annotation and one of the path constants, describes one request. Retrofit generates the
 * implementation: it fills {name} placeholders from @Path arguments, appends @Query arguments,
 * adds @Header values, and turns @Body arguments into request bodies through the converter
 * factories registered on the Retrofit instance. Every method returns a retrofit2 Call, which
 * sends nothing until execute or enqueue is called and can be run only once unless cloned. The
 * methods share no state. Several paths are reached by more than one method that differs only in
 * query set, verb or response type, and some methods carry a TestResponseAssetPath annotation
 * naming an asset file whose name can embed a parameter name in braces.
 */
package com.salesforce.socialstudio.core.rest.services;

import com.salesforce.socialstudio.core.rest.models.SocialCloudMediaType;
import com.salesforce.socialstudio.core.rest.models.analyze.SocialStudioCookieTimeout;
import com.salesforce.socialstudio.core.rest.models.analyze.dashboard.AnalyzeDashboardResponse;
import com.salesforce.socialstudio.core.rest.models.analyze.gallery.AnalyzeGalleryList;
import com.salesforce.socialstudio.core.rest.models.client.ClientAttribute;
import com.salesforce.socialstudio.core.rest.models.client.ClientFeature;
import com.salesforce.socialstudio.core.rest.models.engage.columns.EngageColumn;
import com.salesforce.socialstudio.core.rest.models.engage.label.EngageLabels;
import com.salesforce.socialstudio.core.rest.models.engage.posts.EngagePost;
import com.salesforce.socialstudio.core.rest.models.engage.tabs.EngageTab;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.EngageWorkflowUpdates;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup.WorkflowLookup;
import com.salesforce.socialstudio.core.rest.models.permissions.Permission;
import com.salesforce.socialstudio.core.rest.models.publish.calendar.CalendarItems;
import com.salesforce.socialstudio.core.rest.models.publish.drafts.PublishDraftsResponse;
import com.salesforce.socialstudio.core.rest.models.publish.labels.GetPublishLabelsResponse;
import com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacroActiveTargetingsResponse;
import com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacrosResponse;
import com.salesforce.socialstudio.core.rest.models.publish.post.GetPublishPostResponse;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPost;
import com.salesforce.socialstudio.core.rest.models.publish.post.UpdatePublishPostTargetBody;
import com.salesforce.socialstudio.core.rest.models.publish.postcase.GetPublishPostCasesResponse;
import com.salesforce.socialstudio.core.rest.models.publish.postscraper.PostLinkPreviewResponse;
import com.salesforce.socialstudio.core.rest.models.publish.postscraper.ScrapedPostRequestBody;
import com.salesforce.socialstudio.core.rest.models.publish.sharedcontent.PublishSharedContentResponse;
import com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShorteners;
import com.salesforce.socialstudio.core.rest.models.publish.tasks.PublishTaskListResponse;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperty;
import com.salesforce.socialstudio.core.rest.models.topicfilter.TopicFilter;
import com.salesforce.socialstudio.core.rest.models.topics.Topic;
import com.salesforce.socialstudio.core.rest.models.uploader.jwt.JwtRequest;
import com.salesforce.socialstudio.core.rest.models.uploader.jwt.JwtResponses;
import com.salesforce.socialstudio.core.rest.models.user.SocialStudioUser;
import com.salesforce.socialstudio.core.rest.models.userdetails.UserDetailsResponse;
import com.salesforce.socialstudio.core.rest.models.v1async.GetJobResponse;
import com.salesforce.socialstudio.core.rest.models.v1async.JobRequest;
import com.salesforce.socialstudio.core.rest.models.workspaces.WorkspaceResponse;
import com.salesforce.socialstudio.core.rest.models.workspaces.Workspaces;
import com.salesforce.socialstudio.core.rest.services.engage.macros.ExecuteEngageMacroBody;
import com.salesforce.socialstudio.core.rest.services.engage.macros.ExecuteEngageMacroResponse;
import com.salesforce.socialstudio.core.rest.services.engage.macros.GetEngageWorkspaceMacrosResponse;
import com.salesforce.socialstudio.core.rest.services.engage.posts.GetPostAuthorResponse;
import com.salesforce.socialstudio.core.rest.services.notifications.GetNotificationItemsResponse;
import com.salesforce.socialstudio.core.rest.services.publish.activity.GetPublishPostActivityEventResponse;
import com.salesforce.socialstudio.core.rest.services.publish.compose.DeletePublishPostResponse;
import com.salesforce.socialstudio.core.rest.services.publish.compose.GetPublishInspectorPostResponse;
import com.salesforce.socialstudio.core.rest.services.publish.postcase.PatchPublishPostCaseBody;
import com.salesforce.socialstudio.core.rest.services.publish.postcase.PatchPublishPostCaseResponse;
import com.salesforce.socialstudio.core.rest.services.pushnotifications.GetPushDeviceResponse;
import com.salesforce.socialstudio.core.rest.services.pushnotifications.RegisterPushDeviceBody;
import com.salesforce.socialstudio.core.rest.services.testresponse.TestResponseAssetPath;
import com.salesforce.socialstudio.core.rest.services.usage.UsageTrackingBody;
import com.salesforce.socialstudio.ui.engage.postinspector.EngagePostConversationItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Layer7 middleware service list
 */
public interface Layer7Services {
    String CONTENT_TYPE_JSON = "Content-Type: application/json";
    String CONTENT_TYPE_XML = "Content-Type: application/x-www-form-urlencoded";

    String DELETE_PUSH_DEVICE = "/socialcloud/v2/mobileDevices/{deviceId}";

    /**
     * WORKSPACES returns a paged list filtered by query parameters, while WORKSPACE addresses one
     * workspace by its id segment.
     */
    String WORKSPACES = "/publish/v2/workspaces";
    String WORKSPACE = "/publish/v2/workspaces/{workspaceId}";
    String PUBLISH_CALENDAR_ITEMS = "/publish/v2/calendaritems";
    /**
     * GET_PUBLISH_POST, DELETE_PUBLISH_POST and UPDATE_PUBLISH_POST hold the same template, so
     * only the verb annotation on each method tells the requests apart.
     */
    String GET_PUBLISH_POST = "/publish/v2/posts/{postId}";
    String GET_PUBLISH_POST_CASES = "/publish/v2/cases";
    String DELETE_PUBLISH_POST = "/publish/v2/posts/{postId}";
    /**
     * Serves both creating a post (POST with a body) and listing tasks (GET with workspace, cases,
     * page and perpage queries).
     */
    String PUBLISH_POST_BASE = "/publish/v2/posts";
    String UPDATE_PUBLISH_POST = "/publish/v2/posts/{postId}";
    String PUT_PUBLISH_POST_TARGET = "/publish/v2/posts/{pid}/target/{tid}";
    /**
     * The trailing slash stays in the request URL, so query parameters follow it, for example a
     * workspace id of 42 gives "/socialcloud/v2/topics/?workspaceGroupId=42".
     */
    String TOPICS = "/socialcloud/v2/topics/";
    String SOCIAL_PROPERTIES = "/socialcloud/v2/socialProperties/";
    String GET_SHARED_CONTENT = "/publish/v2/clips";
    String GET_POST_LABELS = "/publish/v2/labels";
    /**
     * The tokenKey segment is also embedded in the test asset name of getUploaderToken.
     */
    String GET_UPLOADER_TOKEN = "/socialstudio/app/uploader/token/{tokenKey}";
    /**
     * Both the upload id and the token travel as path segments, not headers or query parameters.
     */
    String UPLOAD_MEDIA = "/v1/upload/{uploadId}/{token}";
    String GET_PUBLISH_POST_AUDITS = "/publish/v2/audits/{postId}";
    String GET_LINK_SHORTENERS = "/publish/v2/shorturls";
    String SCRAPE_URL = "/publish/v2/service/scrape";
    String GET_PUBLISH_DRAFTS = "/publish/v2/drafts/{workspace}";
    String POST_AUTHOR_DETAILS = "/publish/v2/networkUsers";
    String GET_USER_DETAILS = "/socialcloud/v1/user/details";
    String SOCIAL_STUDIO_TOKEN = "/login/token";
    String REVOKE_AUTH = "/oauth/revoke";
    String PATCH_PUBLISH_CASE = "/publish/v2/cases/{caseId}";
    String USERS = "/socialcloud/v2/users/me/permissions";
    /**
     * Needs two path values, the network id and the external post id, before the request can be
     * built.
     */
    String ENGAGE_FACEBOOK_PM = "/socialcloud/v1/facebook/page/{socialNetworkId}/conversation/{externalPostId}/message";
    String ENGAGE_WORKFLOW_LOOKUP = "/socialcloud/v1/lookup/workflow";
    String ENGAGE_WORKFLOW_UPDATES = "/socialcloud/v1/post/workflow/updates/{epoch}/{postIdList}";
    String ENGAGE_GET_LABELS = "/socialcloud/v1/lookup/tags";
    String ENGAGE_GET_USERS = "/socialcloud/v2/users";
    String ENGAGE_SET_CLASSIFICATION = "/socialcloud/v1/post/workflow/classification/{postId}/{classificationTypeId}";
    String ENGAGE_SET_STATUS = "/socialcloud/v1/post/workflow/engagement/{postId}/{statusId}";
    String ENGAGE_SET_SENTIMENT = "/socialcloud/v1/post/workflow/sentiment/{postId}/{topicId}/{sentimentId}";
    String ENGAGE_CREATE_NOTE = "/socialcloud/v1/post/workflow/note/{postId}";
    String ENGAGE_ADD_POST_LABELS = "/socialcloud/v1/post/workflow/tags/{postId}";
    String ENGAGE_REMOVE_POST_LABELS = "/socialcloud/v1/post/workflow/removeTagsAndNotes/{noteIds}";
    /**
     * Three path values are required; the topic list travels as one segment.
     */
    String ENGAGE_SET_ASSIGNMENT = "/socialcloud/v1/post/workflow/assign/{postId}/{userId}/{topicList}";
    String ENGAGE_POSTS = "/socialcloud/v2/posts";
    String ENGAGE_SET_PRIORITY = "/socialcloud/v1/post/workflow/priority/{postId}/{priorityId}";
    String ENGAGE_CREATE_NOTE_REPLY = "/socialcloud/v1/post/workflow/notereply/{postId}";
    /**
     * All six values are path segments, so an empty string leaves an empty segment (two adjacent
     * slashes) in the URL rather than dropping the parameter.
     */
    String ENGAGE_CREATE_TOPIC_PROFILE = "/socialcloud/v1/topics/createTP/{filterId}/{topicProfileName}/{makePublic}/{mediaTypes}/{languages}/{regions}";
    /**
     * Used with PUT and a prebuilt RequestBody; both ids are required path values.
     */
    String UPDATE_TOPIC_PROFILE_WITH_REQUEST = "/socialcloud/v1/topics/{filterId}/filterGroups/{filterGroupId}";
    String USAGE_TRACKING = "/socialcloud/v2/usage";
    /**
     * Lacks a leading slash, so Retrofit resolves it relative to the base URL and keeps any path
     * the base URL already has, while the slash-prefixed templates resolve from the host root.
     */
    String GET_ACTIVE_PUBLISH_MACRO_TARGETING = "publish/v3/publishprofiles/{macroId}/activeTargetings";
    String GET_WORKSPACE_PUBLISH_MACROS = "/publish/v3/publishprofiles";
    String PUSH_DEVICE_ENDPOINT = "/socialcloud/v2/mobileDevices";
    String GET_ANALYZE_GALLERIES = "/socialcloud/v3/galleries";
    String GET_DASHBOARD = "/socialcloud/v3/dashboards/{dashboardId}";
    String GET_NOTIFICATION_CENTER_NOTIFICATIONS = "/publish/v3/notifications";
    String UPDATE_NOTIFICATION_CENTER_NOTIFICATIONS = "/publish/v3/notifications";
    String GET_JOB = "/socialcloud/v1/jobs/{jobId}";
    String FACEBOOK_LIKE = "/socialcloud/v1/facebook/object/{facebookPostId}/like";
    String TWITTER_LIKE = "/socialcloud/v1/twitter/favorite/{twitterPostId}";
    String GET_WORKSPACE_MACROS = "/socialcloud/v3/macros";
    String EXECUTE_WORKSPACE_MACRO = "/socialcloud/v3/macros/{macroId}";
    String GET_CLIENT_FEATURES = "/socialcloud/v2/clients/{clientId}/features";
    String GET_CLIENT_ATTRIBUTES = "/socialcloud/v2/clients/{clientId}/attributes";
    String ENGAGE_POST_CONVERSATION = "socialcloud/v2/conversations?";
    String GET_MEDIA_TYPE_LIST = "/socialcloud/v2/mediaTypes";
    String ENGAGE_COLUMNS = "/socialcloud/v2/columns";
    String ENGAGE_TABS = "/socialcloud/v2/dashboards";
    String GET_JWT = "/proxy/createJwt";
    /**
     * The spam value is sent as a path segment, alongside the post and topic ids.
     */
    String ENGAGE_SET_HIDDEN = "/socialcloud/v1/post/workflow/toggleSpam/{postId}/{topicIds}/{spamValue}";

    @Headers(CONTENT_TYPE_XML)
    @POST(ENGAGE_CREATE_TOPIC_PROFILE)
    @TestResponseAssetPath("workspaceTopics.xml")
    Call<TopicFilter> createTemporaryTopicProfile(@Path("filterId") String filterId,
                                                  @Path("topicProfileName") String topicProfileName,
                                                  @Path("makePublic") String makePublic,
                                                  @Path("mediaTypes") String mediaTypes,
                                                  @Path("languages") String languages,
                                                  @Path("regions") String regions,
                                                  @Query("isTrial") String isTrial,
                                                  @Query("topicFilterTypeId") String topicFilterTypeId,
                                                  @Body String request);

    /**
     * Setting Accept-Encoding: identity ourselves stops OkHttp from adding its own gzip request
     * and from transparently decompressing the reply; Call<Void> discards any response body.
     */
    @Headers({CONTENT_TYPE_XML, "Accept-Encoding: identity"})
    @PUT(UPDATE_TOPIC_PROFILE_WITH_REQUEST)
    Call<Void> updateTopicProfileWithRequest(@Path("filterId") String filterId,
                                             @Path("filterGroupId") String filterGroupId,
                                             @Body RequestBody request);


    /**
     * Takes no arguments and sends no Content-Type; the reply is converted into a WorkflowLookup.
     */
    @GET(ENGAGE_WORKFLOW_LOOKUP)
    @TestResponseAssetPath("workflow.xml")
    Call<WorkflowLookup> getWorkflowLookup();

    /**
     * Both values are required path segments; a null in either makes Retrofit throw before any
     * request is sent.
     */
    @GET(ENGAGE_WORKFLOW_UPDATES)
    Call<EngageWorkflowUpdates> getWorkflowUpdates(@Path("epoch") String epoch,
                                                   @Path("postIdList") String postIdList);

    /**
     * The limit is passed as a String, so a null limit drops the parameter and the server's
     * default applies.
     */
    @GET(ENGAGE_GET_USERS)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("users.xml")
    Call<List<SocialStudioUser>> getUsers(@Query("limit") String limit);

    /**
     * Tabs are fetched per workspace through the workspaceId query parameter.
     */
    @GET(ENGAGE_TABS)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("workspaceTabs.json")
    Call<List<EngageTab>> getEngageTabs(@Query("workspaceId") String workspaceId);

    /**
     * Columns are fetched per dashboard id given as a query parameter.
     */
    @GET(ENGAGE_COLUMNS)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("tabColumns.json")
    Call<List<EngageColumn>> getEngageColumns(@Query("dashboardId") String dashboardId);

    /**
     * The eight-argument overload; Java picks between the two getEngagePosts methods by argument
     * count and types. limit is a primitive int, so it is always sent (0 included), while each
     * String argument left null is omitted from the query.
     */
    @GET(ENGAGE_POSTS)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("columnPosts_{topics}.json")
    Call<List<EngagePost>> getEngagePosts(@Query("topics") String topics,
                                          @Query("includeWorkflow") String includeWorkflow,
                                          @Query("includeSpam") String includeSpam,
                                          @Query("limit") int limit,
                                          @Query("highlight") String highlight,
                                          @Query("maxOffset") String maxOffset,
                                          @Query("startDate") String startDate,
                                          @Query("mediaTypes") String mediaTypes);

    /**
     * The four-argument overload filters by dataFilter instead of topics and sends no spam,
     * offset, date or media-type parameters.
     */
    @GET(ENGAGE_POSTS)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("columnPosts_{dataFilter}.json")
    Call<List<EngagePost>> getEngagePosts(@Query("dataFilter") String dataFilter,
                                          @Query("includeWorkflow") String includeWorkflow,
                                          @Query("limit") int limit,
                                          @Query("highlight") String highlight);

    /**
     * Returns the conversation items for one blog post id given as a query parameter.
     */
    @GET(ENGAGE_POST_CONVERSATION)
    @Headers(CONTENT_TYPE_JSON)
    Call<List<EngagePostConversationItem>> getEngagePostConversation(@Query("blogPostId") String blogPostId);


    /**
     * Same request shape as the four-argument getEngagePosts plus a startDate and endDate pair;
     * either date left null is simply omitted.
     */
    @GET(ENGAGE_POSTS)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("columnPosts_{dataFilter}.json")
    Call<List<EngagePost>> getEngagePostsWithDates(@Query("dataFilter") String dataFilter,
                                                   @Query("startDate") String startDate,
                                                   @Query("endDate") String endDate,
                                                   @Query("includeWorkflow") String includeWorkflow,
                                                   @Query("limit") int limit,
                                                   @Query("highlight") String highlight);


    /**
     * Like the four-argument getEngagePosts but adds eventsSince, so the same endpoint can be
     * queried for changes after a given point.
     */
    @GET(ENGAGE_POSTS)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("columnPosts_{dataFilter}.json")
    Call<List<EngagePost>> getEngagePostsWithEventsSince(@Query("dataFilter") String dataFilter,
                                                         @Query("eventsSince") String eventsSince,
                                                         @Query("includeWorkflow") String includeWorkflow,
                                                         @Query("limit") int limit,
                                                         @Query("highlight") String highlight);


    /**
     * Differs from getEngagePostsWithOffset only in sending maxOffset rather than offset; the
     * server sees two distinct parameter names.
     */
    @GET(ENGAGE_POSTS)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("columnPosts_{dataFilter}.json")
    Call<List<EngagePost>> getEngagePostsWithMaxOffset(@Query("dataFilter") String dataFilter,
                                                       @Query("maxOffset") String maxOffset,
                                                       @Query("includeWorkflow") String includeWorkflow,
                                                       @Query("limit") int limit,
                                                       @Query("highlight") String highlight);


    /**
     * Pages with offset; limit is always sent because it is a primitive int.
     */
    @GET(ENGAGE_POSTS)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("columnPosts_{dataFilter}.json")
    Call<List<EngagePost>> getEngagePostsWithOffset(@Query("dataFilter") String dataFilter,
                                                    @Query("offset") String offset,
                                                    @Query("includeWorkflow") String includeWorkflow,
                                                    @Query("limit") int limit,
                                                    @Query("highlight") String highlight);

    /**
     * The Java parameter is named topicId but fills the {postId} segment, because Retrofit matches
     * by the annotation value, not the parameter name.
     */
    @Headers(CONTENT_TYPE_XML)
    @POST(ENGAGE_SET_CLASSIFICATION)
    Call<Void> setEngageClassification(@Path("postId") String topicId,
                                       @Path("classificationTypeId") String classificationTypeId,
                                       @Body String request);


    /**
     * The post segment comes from the parameter named topicId; the user id and topic list fill the
     * remaining two segments, all three required.
     */
    @Headers(CONTENT_TYPE_XML)
    @POST(ENGAGE_SET_ASSIGNMENT)
    Call<Void> setEngageAssignment(@Path("postId") String topicId,
                                   @Path("userId") String userId,
                                   @Path("topicList") String topicList,
                                   @Body String request);

    /**
     * Post and priority ids are required path values; the String body is sent with the form
     * content type.
     */
    @Headers(CONTENT_TYPE_XML)
    @POST(ENGAGE_SET_PRIORITY)
    Call<Void> setEngagePriority(@Path("postId") String postId,
                                 @Path("priorityId") String priorityId,
                                 @Body String request);


    /**
     * As in setEngageClassification, the topicId parameter fills the {postId} segment and statusId
     * fills {statusId}.
     */
    @Headers(CONTENT_TYPE_XML)
    @POST(ENGAGE_SET_STATUS)
    Call<Void> setEngageStatus(@Path("postId") String topicId,
                               @Path("statusId") String statusId,
                               @Body String request);


    /**
     * Two different ids fill this URL: topicId goes into {postId} and engageTopicId goes into
     * {topicId}; swapping them compiles but targets the wrong resource.
     */
    @Headers(CONTENT_TYPE_XML)
    @POST(ENGAGE_SET_SENTIMENT)
    Call<Void> setEngageSentiment(@Path("postId") String topicId,
                                  @Path("topicId") String engageTopicId,
                                  @Path("sentimentId") String sentimentId,
                                  @Body String request);

    /**
     * Sends post id, topic ids and spam value as path segments with a String body, using the same
     * single form content type as the other workflow calls.
     */
    @Headers({
            CONTENT_TYPE_XML
    })
    @POST(ENGAGE_SET_HIDDEN)
    Call<Void> setHidden(@Path("postId") String postId,
                         @Path("topicIds") String topicIds,
                         @Path("spamValue") String spamValue,
                         @Body String request);


    @Headers(CONTENT_TYPE_XML)
    @POST(ENGAGE_CREATE_NOTE)
    Call<Void> setEngageCreateNote(@Path("postId") String postId,
                                   @Body RequestBody body);

    /**
     * Same shape as setEngageCreateNote, aimed at the note-reply path.
     */
    @Headers(CONTENT_TYPE_XML)
    @POST(ENGAGE_CREATE_NOTE_REPLY)
    Call<Void> setEngageCreateNoteReply(@Path("postId") String postId,
                                        @Body RequestBody body);

    @FormUrlEncoded
    @Headers(CONTENT_TYPE_XML)
    @POST(ENGAGE_ADD_POST_LABELS)
    Call<Void> addPostLabels(@Path("postId") String postId,
                             @Field("tags") String tags);

    /**
     * A GET with no body, so the form content type line has no body to describe.
     */
    @GET(ENGAGE_GET_LABELS)
    @Headers(CONTENT_TYPE_XML)
    Call<EngageLabels> getEngageLabels();

    /**
     * Note ids go into the path, the note type into the noteTypeId query (omitted if null), and
     * the labels String into the body.
     */
    @Headers(CONTENT_TYPE_XML)
    @POST(ENGAGE_REMOVE_POST_LABELS)
    Call<Void> deleteLabels(@Path("noteIds") String removeNoteIds,
                            @Query("noteTypeId") String type,
                            @Body String labels);

    /**
     * Lists macros for one workspace selected by query parameter.
     */
    @GET(GET_WORKSPACE_MACROS)
    @Headers(CONTENT_TYPE_JSON)
    Call<GetEngageWorkspaceMacrosResponse> getEngageMacros(@Query("workspaceId") String workspaceId);

    /**
     * macroId is a primitive int, so it is always written into the path as its decimal text; the
     * action query and JSON-labelled body choose what the execution does.
     */
    @POST(EXECUTE_WORKSPACE_MACRO)
    @Headers(CONTENT_TYPE_JSON)
    Call<ExecuteEngageMacroResponse> executeEngageMacro(@Path("macroId") int macroId,
                                                        @Query("action") String action,
                                                        @Body ExecuteEngageMacroBody body);


    /**
     * The Java parameter is workspaceId but the query key sent is workspaceGroupId; the reply is
     * converted into an ArrayList of permissions.
     */
    @GET(USERS)
    @TestResponseAssetPath("workspaceUserPermissions.json")
    @Headers(CONTENT_TYPE_JSON)
    Call<ArrayList<Permission>> getWorkspacePermissions(@Query("workspaceGroupId") String workspaceId);

    /**
     * Same workspaceGroupId query key as the permissions and social-properties calls.
     */
    @GET(TOPICS)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("workspaceTopics.xml")
    Call<ArrayList<Topic>> getTopics(@Query("workspaceGroupId") String workspaceId);


    /**
     * Returns the social properties of the workspace group given by the query parameter.
     */
    @GET(SOCIAL_PROPERTIES)
    @TestResponseAssetPath("workspaceSocialProperties.json")
    @Headers(CONTENT_TYPE_JSON)
    Call<ArrayList<SocialProperty>> getSocialProperties(@Query("workspaceGroupId") String workspaceId);

    /**
     * page is a String and may be null (then omitted), while perPage is an int and always sent.
     */
    @GET(GET_SHARED_CONTENT)
    @Headers(CONTENT_TYPE_JSON)
    Call<PublishSharedContentResponse> getPublishSharedContent(@Query("workspace") String workspace,
                                                               @Query("filter") String filter,
                                                               @Query("include") String include,
                                                               @Query("page") String page,
                                                               @Query("perpage") int perPage);

    /**
     * archived is a primitive boolean, so it is always sent as "true" or "false".
     */
    @GET(GET_POST_LABELS)
    @Headers(CONTENT_TYPE_JSON)
    Call<GetPublishLabelsResponse> getPublishLabels(@Query("workspace_id") String workspaceId,
                                                    @Query("archived") boolean archived);

    /**
     * Declares a plain String result, so the reply text must be handled by a converter factory
     * able to produce String.
     */
    @GET(GET_UPLOADER_TOKEN)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("uploaderToken_{tokenKey}.json")
    Call<String> getUploaderToken(@Path("tokenKey") String tokenKey);

    @Multipart
    @POST(UPLOAD_MEDIA)
    @TestResponseAssetPath("uploadMedia_{token}.json")
    Call<String> uploadMedia(@Header("Expect") String expect,
                             @Path("uploadId") String uploadId,
                             @Path("token") String token,
                             @Part MultipartBody.Part filePart);

    /**
     * Replaces the post at the given id with the serialized PublishPost and ignores the response
     * body.
     */
    @Headers(CONTENT_TYPE_JSON)
    @PUT(UPDATE_PUBLISH_POST)
    Call<Void> updatePublishPost(@Path("postId") String postId,
                                 @Body PublishPost publishPost);

    @PUT(PUT_PUBLISH_POST_TARGET)
    Call<Void> updatePublishPostTarget(@Path("pid") String postId,
                                       @Path("tid") String targetId,
                                       @Body UpdatePublishPostTargetBody post);

    /**
     * Although named get, this is a POST: the URL to preview travels in the request body.
     */
    @Headers(CONTENT_TYPE_JSON)
    @POST(SCRAPE_URL)
    Call<PostLinkPreviewResponse> getLinkPreview(@Body ScrapedPostRequestBody scrapedPostRequest);

    /**
     * A DELETE with no body; the reply is still converted into a DeletePublishPostResponse.
     */
    @Headers(CONTENT_TYPE_JSON)
    @DELETE(DELETE_PUBLISH_POST)
    Call<DeletePublishPostResponse> deletePublishPost(@Path("postId") String postId);

    /**
     * Returns the same response type as getPublishPost, so a created post is read back in the same
     * shape as a fetched one.
     */
    @Headers(CONTENT_TYPE_JSON)
    @POST(PUBLISH_POST_BASE)
    @TestResponseAssetPath("createPublishPost.json")
    Call<GetPublishPostResponse> createPublishPost(@Body PublishPost publishPost);

    /**
     * perPage is always sent because it is a primitive int.
     */
    @GET(GET_LINK_SHORTENERS)
    @Headers(CONTENT_TYPE_JSON)
    Call<PublishWorkspaceLinkShorteners> getPublishLinkShorteners(@Query("workspace") String workspace,
                                                                  @Query("perpage") int perPage);

    /**
     * Shares its URL with getPublishInspectorPost; the two differ only in the response type the
     * reply is converted into.
     */
    @GET(GET_PUBLISH_POST)
    @Headers(CONTENT_TYPE_JSON)
    Call<GetPublishPostResponse> getPublishPost(@Path("postId") String postId);

    /**
     * Reads the audit trail of one post; perPage is always sent.
     */
    @GET(GET_PUBLISH_POST_AUDITS)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("publishPostActivity_{postId}.json")
    Call<GetPublishPostActivityEventResponse> getPublishPostActivity(@Path("postId") String postId,
                                                                     @Query("perpage") int perPage);

    @GET(GET_PUBLISH_DRAFTS)
    Call<PublishDraftsResponse> getPublishDrafts(@Path("workspace") String workspace);

    /**
     * Every argument is a String query, so any of the five left null is omitted.
     */
    @GET(GET_PUBLISH_POST_CASES)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("cases_{item}.json")
    Call<GetPublishPostCasesResponse> getPublishPostCases(@Query("itemType") String itemType,
                                                          @Query("workspace") String workspace,
                                                          @Query("item") String item,
                                                          @Query("hydrate") String hydrate,
                                                          @Query("include") String include);

    /**
     * Same GET as getPublishPost, converted into GetPublishInspectorPostResponse instead.
     */
    @GET(GET_PUBLISH_POST)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("publishPost_{postId}.json")
    Call<GetPublishInspectorPostResponse> getPublishInspectorPost(@Path("postId") String postId);

    /**
     * A PATCH carrying only the fields set in PatchPublishPostCaseBody for the given case id.
     */
    @PATCH(PATCH_PUBLISH_CASE)
    @Headers(CONTENT_TYPE_JSON)
    Call<PatchPublishPostCaseResponse> patchPublishCase(@Path("caseId") String caseId,
                                                        @Body PatchPublishPostCaseBody patchCase);

    /**
     * Looks up an author by network, external user id, social property and user type, all sent as
     * query parameters.
     */
    @GET(POST_AUTHOR_DETAILS)
    @Headers(CONTENT_TYPE_JSON)
    Call<GetPostAuthorResponse> getPostAuthorDetails(@Query("network") String network,
                                                     @Query("externalUserId") String externalUserId,
                                                     @Query("socialPropertyId") String socialPropertyId,
                                                     @Query("externalUserType") String externalUserType);

    /**
     * A GET with no parameters and no body, sent with the form content type line.
     */
    @GET(GET_USER_DETAILS)
    @Headers(CONTENT_TYPE_XML)
    Call<UserDetailsResponse> getUserDetails();

    /**
     * include selects extra data for the single workspace; null omits it.
     */
    @GET(WORKSPACE)
    @Headers(CONTENT_TYPE_JSON)
    Call<WorkspaceResponse> getWorkspace(@Path("workspaceId") String workspaceId,
                                         @Query("include") String include);

    /**
     * perpage and page are primitive ints and always sent, while object, user and include are
     * dropped when null.
     */
    @GET(WORKSPACES)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("workspaces.json")
    Call<Workspaces> getWorkspaces(@Query("object") String object,
                                   @Query("perpage") int perPage,
                                   @Query("user") String user,
                                   @Query("include") String include,
                                   @Query("page") int page);

    /**
     * page and limit are both primitive ints and always sent.
     */
    @GET(GET_WORKSPACE_PUBLISH_MACROS)
    @Headers(CONTENT_TYPE_JSON)
    Call<PublishMacrosResponse> getWorkspacePublishMacros(@Query("workspace") String workspace,
                                                          @Query("page") int page,
                                                          @Query("limit") int limit);

    /**
     * The token to revoke is sent as the access_token query parameter of a GET, so it appears in
     * the request URL.
     */
    @GET(REVOKE_AUTH)
    @Headers(CONTENT_TYPE_JSON)
    Call<Void> getAuthenticationTokenRevocation(@Query("access_token") String access_token);

    /**
     * Posts a prebuilt form body and converts the reply into a SocialStudioCookieTimeout.
     */
    @Headers(CONTENT_TYPE_XML)
    @POST(SOCIAL_STUDIO_TOKEN)
    @TestResponseAssetPath("loginToken.json")
    Call<SocialStudioCookieTimeout> getSocialStudioToken(@Body RequestBody body);


    /**
     * since and until are primitive longs and always sent; the workspace id is sent under the key
     * workspace_id.
     */
    @GET(PUBLISH_CALENDAR_ITEMS)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("calendarItems.json")
    Call<CalendarItems> getPublishCalendarItems(@Query("since") long since,
                                                @Query("until") long until,
                                                @Query("workspace_id") String groupId);

    /**
     * cases is a primitive boolean, so it is always sent as "true" or "false".
     */
    @GET(PUBLISH_POST_BASE)
    @Headers(CONTENT_TYPE_JSON)
    Call<PublishTaskListResponse> getPublishTasks(@Query("workspace") String workspace,
                                                  @Query("cases") boolean cases,
                                                  @Query("page") int page,
                                                  @Query("perpage") int perPage);

    /**
     * Registers a device by posting the serialized RegisterPushDeviceBody; the response body is
     * discarded.
     */
    @POST(PUSH_DEVICE_ENDPOINT)
    @Headers(CONTENT_TYPE_JSON)
    Call<Void> registerPushDevice(@Body RegisterPushDeviceBody registerPushBody);

    /**
     * Finds registrations matching a device token and returns them as a list, which may be empty.
     */
    @GET(PUSH_DEVICE_ENDPOINT)
    @Headers(CONTENT_TYPE_JSON)
    Call<ArrayList<GetPushDeviceResponse>> getPushDevice(@Query("deviceToken") String deviceToken);

    /**
     * Deletes by the numeric id in the path, not by the device token used in getPushDevice.
     */
    @DELETE(DELETE_PUSH_DEVICE)
    @Headers(CONTENT_TYPE_JSON)
    Call<Void> deletePushDevice(@Path("deviceId") int deviceId);

    /**
     * limit is a boxed Integer, so passing null leaves it out of the query, unlike the int limits
     * elsewhere.
     */
    @GET(GET_ANALYZE_GALLERIES)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("galleries.json")
    Call<AnalyzeGalleryList> getAnalyzeGalleries(@Query("type") String type,
                                                 @Query("sort") String sort,
                                                 @Query("visibility") String visibility,
                                                 @Query("limit") Integer limit,
                                                 @Query("workspaceId") String workspaceId);

    /**
     * The test asset name embeds the dashboard id directly after "dashboard".
     */
    @GET(GET_DASHBOARD)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("dashboard{dashboardId}.json")
    Call<AnalyzeDashboardResponse> getDashboard(@Path("dashboardId") String dashboardId);

    /**
     * acknowledged is a boxed Boolean; null omits the parameter so no acknowledged filter is sent.
     */
    @GET(GET_NOTIFICATION_CENTER_NOTIFICATIONS)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("notifications.json")
    Call<GetNotificationItemsResponse> getNotifications(@Query("page") int page,
                                                        @Query("limit") int pageLimit,
                                                        @Query("acknowledged") Boolean acknowledged);

    /**
     * Sends the map as the PATCH body and converts the reply into a Boolean.
     */
    @PATCH(UPDATE_NOTIFICATION_CENTER_NOTIFICATIONS)
    @Headers(CONTENT_TYPE_JSON)
    @TestResponseAssetPath("notifications.json")
    Call<Boolean> updateNotifications(@Body Map<String, Object> settings);

    /**
     * Polls one job by id given as a path segment.
     */
    @GET(GET_JOB)
    @Headers(CONTENT_TYPE_XML)
    Call<GetJobResponse> getJobStatus(@Path("jobId") String jobId);

    @Headers(CONTENT_TYPE_XML)
    @POST(FACEBOOK_LIKE)
    Call<JobRequest> setFacebookLike(
            @Path("facebookPostId") String facebookPostId,
            @Header("X-R6-SMMAccountId") String socialMediaManagerAccountId,
            @Header("X-R6-PostAsPageId") String postAsPageId,
            @Body String value);


    /**
     * Uses the same URL as setFacebookLike with DELETE and no body, keeping the same two per-call
     * headers.
     */
    @DELETE(FACEBOOK_LIKE)
    @Headers({CONTENT_TYPE_XML})
    Call<JobRequest> deleteFacebookLike(@Path("facebookPostId") String facebookPostId,
                                        @Header("X-R6-SMMAccountId") String socialMediaManagerAccountId,
                                        @Header("X-R6-PostAsPageId") String postAsPageId);

    /**
     * Sends only the account header, with no post-as-page header.
     */
    @Headers(CONTENT_TYPE_XML)
    @POST(TWITTER_LIKE)
    Call<JobRequest> setTwitterLike(
            @Path("twitterPostId") String twitterPostId,
            @Header("X-R6-SMMAccountId") String socialMediaManagerAccountId,
            @Body String request);


    /**
     * DELETE on the same URL as setTwitterLike, with no body.
     */
    @DELETE(TWITTER_LIKE)
    @Headers({CONTENT_TYPE_XML})
    Call<JobRequest> deleteTwitterLike(
            @Path("twitterPostId") String twitterPostId,
            @Header("X-R6-SMMAccountId") String socialMediaManagerAccountId);

    /**
     * clientId is a primitive int, always written into the path as decimal text.
     */
    @GET(GET_CLIENT_FEATURES)
    @Headers(value = CONTENT_TYPE_JSON)
    @TestResponseAssetPath("clientFeatures.json")
    Call<List<ClientFeature>> getClientFeatures(@Path("clientId") int clientId);

    /**
     * Same client path shape as getClientFeatures, ending in attributes instead of features.
     */
    @GET(GET_CLIENT_ATTRIBUTES)
    @Headers(value = CONTENT_TYPE_JSON)
    @TestResponseAssetPath("clientAttributes.json")
    Call<List<ClientAttribute>> getClientAttributes(@Path("clientId") int clientId);


    /**
     * Combines path, query, header and body parameters; the two queries are omitted when null, and
     * the prebuilt body is relabelled with the form content type.
     */
    @Headers(CONTENT_TYPE_XML)
    @POST(ENGAGE_FACEBOOK_PM)
    Call<JobRequest> postFacebookPm(@Path("socialNetworkId") String socialNetworkId, @Path("externalPostId") String externalPostId,
                                    @Query(value = "application") String application,
                                    @Query(value = "inReplyToBlogPostId") String inReplyToBlogPostId,
                                    @Header(value = "X-R6-SMMAccountId") String smmAccountId,
                                    @Body RequestBody body);

    /**
     * Takes no parameters and returns all media types as an ArrayList.
     */
    @GET(GET_MEDIA_TYPE_LIST)
    @Headers(CONTENT_TYPE_JSON)
    Call<ArrayList<SocialCloudMediaType>> getMediaTypeList();

    /**
     * Posts the usage body and discards the response.
     */
    @POST(USAGE_TRACKING)
    @Headers(CONTENT_TYPE_JSON)
    Call<Void> postUsageTracking(@Body UsageTrackingBody usageTrackingBody);


    /**
     * The macro id is a String path value here, unlike the int id used by executeEngageMacro.
     */
    @GET(GET_ACTIVE_PUBLISH_MACRO_TARGETING)
    @Headers(CONTENT_TYPE_JSON)
    Call<PublishMacroActiveTargetingsResponse> getWorkspacePublishMacroTargeting(@Path("macroId") String macroId);

    @POST(GET_JWT)
    Call<JwtResponses> getJwt(@Body JwtRequest body);

}
