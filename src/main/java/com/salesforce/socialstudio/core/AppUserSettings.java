/*
 * Keeps the signed-in user's session state in one shared instance: workspace selection, lookup
 * lists, client settings, quick-search input, analyze selections, publish data and a few scalars.
 * Each value lives in a field that starts as null, or as a sentinel such as 0 or "-1", and a
 * getter that sees the empty value loads the object from the Session area of EncryptedStorage.
 * Setters and bus handlers update the field first, then save it on a background thread through
 * AsyncTask.execute. Refresh methods only post request events on the EventBus, and results come
 * back to the @Subscribe handlers below. The clear methods reset chosen fields and delete the
 * matching stored objects.
 */
package com.salesforce.socialstudio.core;

import android.os.AsyncTask;

import com.salesforce.socialstudio.SocialStudioApplication;
import com.salesforce.socialstudio.core.rest.EventBus;
import com.salesforce.socialstudio.core.rest.models.SocialCloudMediaTypes;
import com.salesforce.socialstudio.core.rest.models.analyze.dashboard.AnalyzeDashboardResponse;
import com.salesforce.socialstudio.core.rest.models.analyze.gallery.AnalyzeGalleries;
import com.salesforce.socialstudio.core.rest.models.analyze.gallery.AnalyzeGallery;
import com.salesforce.socialstudio.core.rest.models.client.ClientAttributes;
import com.salesforce.socialstudio.core.rest.models.client.ClientFeatures;
import com.salesforce.socialstudio.core.rest.models.engage.label.EngageLabels;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup.ClassificationTypes;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup.EngagementTypes;
import com.salesforce.socialstudio.core.rest.models.engage.workflow.lookup.WorkflowLookup;
import com.salesforce.socialstudio.core.rest.models.publish.drafts.PublishDraftsResponse;
import com.salesforce.socialstudio.core.rest.models.publish.labels.GetPublishLabelsResponse;
import com.salesforce.socialstudio.core.rest.models.publish.labels.PublishLabel;
import com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacro;
import com.salesforce.socialstudio.core.rest.models.publish.macros.PublishMacrosResponse;
import com.salesforce.socialstudio.core.rest.models.publish.shortener.PublishWorkspaceLinkShorteners;
import com.salesforce.socialstudio.core.rest.models.publish.tasks.PublishTaskListResponse;
import com.salesforce.socialstudio.core.rest.models.socialproperties.SocialProperties;
import com.salesforce.socialstudio.core.rest.models.topics.Topics;
import com.salesforce.socialstudio.core.rest.models.user.SocialStudioUsers;
import com.salesforce.socialstudio.core.rest.models.userdetails.UserDetails;
import com.salesforce.socialstudio.core.rest.models.userdetails.UserDetailsResponse;
import com.salesforce.socialstudio.core.rest.models.workspaces.Workspace;
import com.salesforce.socialstudio.core.rest.services.GetUserDetailsEvent;
import com.salesforce.socialstudio.core.rest.services.QuickSearch.GetMediaTypesEvent;
import com.salesforce.socialstudio.core.rest.services.analyze.GetAnalyzeGalleriesEvent;
import com.salesforce.socialstudio.core.rest.services.auth.SocialStudioCookieResponse;
import com.salesforce.socialstudio.core.rest.services.client.GetClientAttributesEvent;
import com.salesforce.socialstudio.core.rest.services.client.GetClientFeaturesEvent;
import com.salesforce.socialstudio.core.rest.services.engage.macros.GetEngageWorkspaceMacrosEvent;
import com.salesforce.socialstudio.core.rest.services.engage.macros.GetEngageWorkspaceMacrosResponse;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.lookups.GetEngageLabelsEvent;
import com.salesforce.socialstudio.core.rest.services.engage.workflow.lookups.GetWorkflowLookupEvent;
import com.salesforce.socialstudio.core.rest.services.events.ErrorEvent;
import com.salesforce.socialstudio.core.rest.services.events.GetWorkspacePermissionsEvent;
import com.salesforce.socialstudio.core.rest.services.events.GetWorkspacePublishMacros;
import com.salesforce.socialstudio.core.rest.services.lookup.user.GetSocialStudioUsersEvent;
import com.salesforce.socialstudio.core.rest.services.publish.drafts.GetPublishDraftsEvent;
import com.salesforce.socialstudio.core.rest.services.publish.labels.GetPublishPostLabelsEvent;
import com.salesforce.socialstudio.core.rest.services.publish.shortener.GetPublishLinkShortenersEvent;
import com.salesforce.socialstudio.core.rest.services.publish.tasks.GetPublishTasksEvent;
import com.salesforce.socialstudio.core.rest.services.publish.tasks.UpdatedPublishTasksEvent;
import com.salesforce.socialstudio.core.rest.services.socialproperties.GetSocialPropertiesEvent;
import com.salesforce.socialstudio.core.rest.services.topics.GetTopicsEvent;
import com.salesforce.socialstudio.core.service.permission.manager.PermissionManager;
import com.salesforce.socialstudio.core.storage.EncryptedStorage;
import com.salesforce.socialstudio.thirdparty.UsageAnalytics;
import com.salesforce.socialstudio.ui.generic.listview.GenericListViewItem;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.salesforce.socialstudio.core.storage.EncryptedStorage.StorageArea.Session;

/**
 * Singleton for app settings object states.
 */
public enum AppUserSettings {

    /**
     * The only constant, so every caller shares one set of fields. The constructor runs once, when
     * the enum is first used, and that is when the bus registration happens.
     */
    INSTANCE;

    /**
     * Null means "not read yet", not "no section". getMostRecentSection then tries storage before
     * returning.
     */
    private ApplicationSection mMostRecentSection = null;

    /**
     * Workspace-scoped values. clearSelectedWorkspace nulls this group and deletes their stored
     * copies, and setSelectedWorkspace triggers fresh requests for most of them.
     */
    private Workspace mSelectedWorkspace = null;
    private EngagementTypes mEngagementTypes = null;
    private ClassificationTypes mClassificationTypes = null;
    private SocialStudioUsers mUsers = null;
    private EngageLabels mEngageLabels = null;
    private SocialProperties mSocialProperties = null;
    private Topics mTopics = null;
    private GetPublishLabelsResponse mPublishLabels = null;

    /**
     * User and client values. clear() and clearLoggedInUser() reset these, while
     * clearForNewUserLogin() keeps their stored copies.
     */
    private UserDetails mUserDetails = null;
    private ClientFeatures mClientFeatures = null;
    private ClientAttributes mClientAttributes = null;
    private PublishWorkspaceLinkShorteners mLinkShorteners = null;

    // Quick search view objects
    private ArrayList<String> mRecentSearches = null;


    /**
     * Analyze state. The selected gallery and dashboard can be dropped on their own through
     * clearSelectedAnalyzeDashboardAndGallery.
     */
    private AnalyzeGalleries mAnalyzeGalleries = null;
    private AnalyzeGallery mSelectedGallery = null;
    private AnalyzeDashboardResponse mSelectedAnalyzeDashboard = null;

    /**
     * A boxed Integer, so null can mean "not loaded". getPushDeviceId reads storage only while
     * this is null.
     */
    private Integer mPushDeviceId = null;

    // Publish Tasks list
    private PublishTaskListResponse mPublishTasks = null;

    /**
     * Drafts and Engage macros follow the same pattern: lazy load from storage, replaced by bus
     * handlers, and nulled by clearSelectedWorkspace.
     */
    private PublishDraftsResponse mPublishDrafts = null;
    private GetEngageWorkspaceMacrosResponse mEngageMacros = null;

    /**
     * Held only in memory. It is set by handlePublishMacrosUpdate, no storage name exists for it,
     * and none of the clear methods reset it.
     */
    private List<PublishMacro> mPublishMacros = null;

    /**
     * 0 is the "not loaded" marker. getSocialStudioCookieTimeout reads storage only while the
     * value is 0, and clearSelectedWorkspace puts it back to 0.
     */
    private long mCookieTimeout = 0;

    /**
     * The full media type list. refreshMediaTypeList nulls it, and handleMediaTypesList fills it
     * and saves it.
     */
    private SocialCloudMediaTypes mMediaTypeList = null;

    /**
     * The user's chosen media types. Its storage name is not in the delete lists of clear() or
     * clearSelectedWorkspace().
     */
    private ArrayList<GenericListViewItem> mSelectedMediaTypes = null;

    /**
     * Sentinel for the quick-search filter id. getQuickSearchFilterId treats a field equal to "-1"
     * as "not loaded yet".
     */
    public final String INITIAL_TOPIC_FILTER_ID = "-1";

    // Storage Names Constants
    public static final String CLIENT_FEATURES_STORAGE_NAME = "EncryptedStorage.ClientFeaturesFile";
    /**
     * These three names, with the authentication object, are the stored objects that
     * clearForNewUserLogin keeps.
     */
    public static final String CLIENT_ATTRIBUTES_STORAGE_NAME = "EncryptedStorage.ClientAttributesFile";
    public static final String USER_DETAILS_STORAGE_NAME = "EncryptedStorage.UserDetailsFile";

    /**
     * Starts at the sentinel, so the first getQuickSearchFilterId call goes to storage.
     */
    private String mTopicFilterIdForQuickSearch = INITIAL_TOPIC_FILTER_ID;

    private String mQuickSearchQuery = null;

    /**
     * Handed to the PermissionManager below, which keeps its own stored object under this name.
     */
    private final String WORKSPACE_PERMISSIONS_OBJECT_STORAGE_NAME = "EncryptedStorage.WorkspacePermissionsObjectFile";

    /**
     * Each name keys one stored object in the Session area. Getters, setters, handlers and the
     * delete lists must use the same constant, or a deleted object could still be read back.
     */
    private final String WORKSPACE_OBJECT_STORAGE_NAME = "EncryptedStorage.WorkspaceObjectFile";
    private final String ENGAGEMENT_TYPES_OBJECT_STORAGE_NAME = "EncryptedStorage.EngagementTypesObjectFile";
    private final String CLASSIFICATION_TYPES_OBJECT_STORAGE_NAME = "EncryptedStorage.ClassificationTypesObjectFile";
    private final String LABELS_LOOKUP_OBJECT_STORAGE_NAME = "EncryptedStorage.LabelsLookupObjectFile";
    private final String USERS_LOOKUP_OBJECT_STORAGE_NAME = "EncryptedStorage.UsersLookupObjectFile";
    private final String SOCIAL_PROPERTIES_OBJECT_STORAGE_NAME = "EncryptedStorage.SocialPropertiesObjectFile";
    private final String TOPICS_OBJECT_STORAGE_NAME = "EncryptedStorage.TopicsObjectFile";
    private final String MOST_RECENT_SECTION_STORAGE_NAME = "EncryptedStorage.MRSectionObjectFile";
    private final String PUBLISH_LABELS_STORAGE_NAME = "EncryptedStorage.PublishLabelsObjectFile";
    private final String SAVED_USER_DETAILS_STORAGE_NAME = "EncryptedStorage.SavedUserDetailsFile";
    private final String LINK_SHORTENERS_STORAGE_NAME = "EncryptedStorage.LinkShortenersFile";
    private final String QS_FILTER_ID_STORAGE_NAME = "EncryptedStorage.QsFilterIdFile";
    private final String QS_QUERY_STORAGE_NAME = "EncryptedStorage.QsQueryObjectFile";
    private final String QS_RECENT_SEARCHES_STORAGE_NAME = "EncryptedStorage.QsRecentSearchesFile";
    private final String ANALYZE_GALLERIES_STORAGE_NAME = "EncryptedStorage.AnalyzeGalleriesObjectFile";
    private final String ANALYZE_SELECTED_GALLERY_STORAGE_NAME = "EncryptedStorage.AnalyzeSelectedGalleryObjectFile";
    private final String ANALYZE_SELECTED_DASHBOARD_STORAGE_NAME = "EncryptedStorage.AnalyzeSelectedDashboardObjectFile";
    private final String PUSH_DEVICE_STORAGE_NAME = "EncryptedStorage.PushDeviceObjectFile";
    private final String PUBLISH_TASK_LIST = "EncryptedStorage.PublishTaskListObjectFile";
    /**
     * This name is only used in clearSelectedWorkspace's delete list. No field or save here uses
     * it.
     */
    private final String PUBLISH_SHARED_CONTENT_LIST = "EncryptedStorage.PublishSharedContentListObjectFile";
    private final String PUBLISH_DRAFTS_CONTENT_LIST = "EncryptedStorage.PublishDraftsListObjectFile";
    private final String SOCIAL_STUDIO_COOKIE_TIMEOUT_STORAGE_NAME = "EncryptedStorage.CookieTimeoutObjectFile";
    private final String MEDIA_TYPE_LIST_STORAGE_NAME = "EncryptedStorage.MediaTypeListObjectFile";
    private final String SELECTED_MEDIA_TYPE_LIST_STORAGE_NAME = "EncryptedStorage.SelectedMediaTypeListObjectFile";
    private final String ENGAGE_MACROS_STORAGE_NAME = "EncryptedStorage.EngageMacrosFile";

    /**
     * Built when the enum is first used. clearSelectedWorkspace resets it through init() when the
     * workspace is dropped.
     */
    private PermissionManager mWorkspacePermissionManager = new PermissionManager(WORKSPACE_PERMISSIONS_OBJECT_STORAGE_NAME);

    AppUserSettings() {
        // Register this singleton on event bus -- @Subscribe annotations will be handled
        EventBus.register(this);
    }

    /**
     * Empty, but calling INSTANCE.init() touches INSTANCE. That forces the enum to initialize and
     * so runs the constructor's bus registration.
     */
    public void init() {
    }

    /**
     * Full reset. User, client, quick-search and push state are dropped here, then
     * clearSelectedWorkspace drops all workspace-scoped state. The mSelectedMediaTypes field and
     * mPublishMacros are not touched.
     */
    public void clear() {
        mUserDetails = null;
        mClientFeatures = null;
        mClientAttributes = null;
        // Back to the sentinel rather than null, because getQuickSearchFilterId calls equals on
        // this field.
        mTopicFilterIdForQuickSearch = INITIAL_TOPIC_FILTER_ID;
        mQuickSearchQuery = null;
        mPushDeviceId = null;
        // An empty list, not null. getRecentSearches only reads storage while the field is null,
        // so this keeps the deleted history from being reloaded.
        mRecentSearches = new ArrayList<>();

        // The stored copies of the fields reset above. A name added there needs adding here too,
        // or its old value returns on the next lazy load.
        EncryptedStorage.deleteSelectedObjectsInSession(
                Arrays.asList(
                        USER_DETAILS_STORAGE_NAME,
                        CLIENT_FEATURES_STORAGE_NAME,
                        CLIENT_ATTRIBUTES_STORAGE_NAME,
                        QS_FILTER_ID_STORAGE_NAME,
                        QS_QUERY_STORAGE_NAME,
                        PUSH_DEVICE_STORAGE_NAME,
                        QS_RECENT_SEARCHES_STORAGE_NAME
                )
        );
        // Called last. It resets the permission manager and nulls every workspace field along with
        // its stored object.
        clearSelectedWorkspace();
    }

    /**
     * Drops the current user but first copies their details into the separate "saved user details"
     * slot. That slot is not in any delete list here.
     */
    public void clearLoggedInUser() {
        // Set saved user details object data
        if(getUserDetails() != null){
            // setSavedUserDetails captures this object in its runnable. Nulling mUserDetails below
            // does not change what gets saved. getUserDetails may itself load the value from
            // storage first.
            AppUserSettings.INSTANCE.setSavedUserDetails(AppUserSettings.INSTANCE.getUserDetails());
        }
        // Removes the user's stored details and client settings. Workspace state and quick-search
        // state are left in place.
        EncryptedStorage.deleteSelectedObjectsInSession(
                Arrays.asList(
                        CLIENT_FEATURES_STORAGE_NAME,
                        CLIENT_ATTRIBUTES_STORAGE_NAME,
                        USER_DETAILS_STORAGE_NAME
                )
        );

        // Set global objects
        mUserDetails = null;
        // The fields are nulled after the storage delete is issued, so the next getClientFeatures
        // or getClientAttributes finds nothing and posts a GetUserDetailsEvent.
        mClientFeatures = null;
        mClientAttributes = null;

    }

    // Called when new user logs in, but retains the authentication object
    public void clearForNewUserLogin(){
        // Retain only auth, client features/attributes and user details storage
        EncryptedStorage.deleteObjectsInSessionAreaWithExceptions(
                Arrays.asList(
                        "EncryptedStorage.AuthenticationObjectFile",
                        CLIENT_FEATURES_STORAGE_NAME,
                        CLIENT_ATTRIBUTES_STORAGE_NAME,
                        USER_DETAILS_STORAGE_NAME
                )
        );
        // Every Session object except the four listed above is already deleted at this point. In
        // memory, only the quick-search and push fields are reset here. Cached workspace and
        // lookup fields keep their values while their stored copies are gone.
        mTopicFilterIdForQuickSearch = INITIAL_TOPIC_FILTER_ID;
        mQuickSearchQuery = null;
        mPushDeviceId = null;
        mRecentSearches = new ArrayList<>();


    }

    /**
     * Drops everything tied to the current workspace, in memory and in storage. clear() also calls
     * it.
     */
    public void clearSelectedWorkspace(){

        // Reset object state
        mWorkspacePermissionManager.init();

        // The permission manager is reset just before these lines. Afterwards every getter in this
        // group returns null, or its placeholder, until a new workspace is selected or a response
        // handler fills the field.
        mSelectedWorkspace = null;
        mEngagementTypes = null;
        mEngageLabels = null;
        mUsers = null;
        mSocialProperties = null;
        mTopics = null;
        mMostRecentSection = null;
        mPublishLabels = null;
        mLinkShorteners = null;
        mClassificationTypes = null;
        mAnalyzeGalleries = null;
        mSelectedGallery = null;
        mSelectedAnalyzeDashboard = null;
        // Reset to 0, the sentinel getSocialStudioCookieTimeout uses for "not loaded". Its stored
        // copy is deleted below, along with the others.
        mCookieTimeout = 0;
        mPublishTasks = null;
        mMediaTypeList = null;
        mPublishDrafts = null;
        mEngageMacros = null;

        // Delete persistence
        EncryptedStorage.deleteSelectedObjectsInSession(
                Arrays.asList(
                            WORKSPACE_OBJECT_STORAGE_NAME,
                            ENGAGEMENT_TYPES_OBJECT_STORAGE_NAME,
                            LABELS_LOOKUP_OBJECT_STORAGE_NAME,
                            USERS_LOOKUP_OBJECT_STORAGE_NAME,
                            SOCIAL_PROPERTIES_OBJECT_STORAGE_NAME,
                            TOPICS_OBJECT_STORAGE_NAME,
                            MOST_RECENT_SECTION_STORAGE_NAME,
                            PUBLISH_LABELS_STORAGE_NAME,
                            LINK_SHORTENERS_STORAGE_NAME,
                            CLASSIFICATION_TYPES_OBJECT_STORAGE_NAME,
                            ANALYZE_GALLERIES_STORAGE_NAME,
                            ANALYZE_SELECTED_GALLERY_STORAGE_NAME,
                            ANALYZE_SELECTED_DASHBOARD_STORAGE_NAME,
                            SOCIAL_STUDIO_COOKIE_TIMEOUT_STORAGE_NAME,
                            PUBLISH_TASK_LIST,
                            MEDIA_TYPE_LIST_STORAGE_NAME,
                            PUBLISH_SHARED_CONTENT_LIST,
                            PUBLISH_DRAFTS_CONTENT_LIST,
                            ENGAGE_MACROS_STORAGE_NAME
                )
        );
    }

    /**
     * Drops the query and the recent-search history. The topic filter id is kept.
     */
    public void clearQuickSearchQuery() {
        mQuickSearchQuery = null;
        // An empty list rather than null, for the same reason as in clear(): getRecentSearches
        // won't reload the deleted file.
        mRecentSearches = new ArrayList<>();
        EncryptedStorage.deleteSelectedObjectsInSession(
                Arrays.asList(
                        QS_QUERY_STORAGE_NAME,
                        QS_RECENT_SEARCHES_STORAGE_NAME
                )
        );
    }

    /**
     * Resets only the selection. mAnalyzeGalleries and its stored copy stay.
     */
    public void clearSelectedAnalyzeDashboardAndGallery() {
        // Reset object state
        mSelectedGallery = null;
        mSelectedAnalyzeDashboard = null;

        EncryptedStorage.deleteSelectedObjectsInSession(
                Arrays.asList(
                        ANALYZE_SELECTED_GALLERY_STORAGE_NAME,
                        ANALYZE_SELECTED_DASHBOARD_STORAGE_NAME
                )
        );
    }


    /**
     * Lazy load: on a null field it tries storage once per call. A failed load is logged through
     * UsageAnalytics and the method returns null. It posts no refresh request.
     */
    public ApplicationSection getMostRecentSection() {

        if (mMostRecentSection == null) {
            try {
                mMostRecentSection = (ApplicationSection) EncryptedStorage.loadObject(MOST_RECENT_SECTION_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }

        return mMostRecentSection;
    }

    /**
     * Enum constants are unique, so != is a true equality test. Passing the section already held
     * skips the write entirely.
     */
    public void setMostRecentSection(final ApplicationSection section) {

        if(mMostRecentSection != section) {

            // The runnable saves the captured section parameter, not the field. It is unaffected
            // by later changes to mMostRecentSection.
            AsyncTask.execute(
                    new Runnable() {
                        public void run() {
                            try {
                                EncryptedStorage.saveObject(MOST_RECENT_SECTION_STORAGE_NAME, section, Session);
                            } catch (Exception e) {
                                UsageAnalytics.logThrowable(e, true);
                            }
                        }
                    }
            );

            // Set after the save is queued. A getter call made right away sees the new value even
            // if the write has not finished.
            mMostRecentSection = section;
        }
    }

    /**
     * Selecting a workspace saves it, then fans out requests for everything scoped to it.
     * Precondition: workspace must be non-null, because the GetWorkspacePermissionsEvent line
     * reads its group id.
     */
    public void setSelectedWorkspace(final Workspace workspace) {

        AsyncTask.execute(
                new Runnable() {
                    public void run() {

                        try {
                            EncryptedStorage.saveObject(WORKSPACE_OBJECT_STORAGE_NAME, workspace, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );

        // Must come before the refresh calls below. They read mSelectedWorkspace directly, and
        // some skip or fail without it.
        mSelectedWorkspace = workspace;

        // Permissions are keyed by group id. Publish labels, link shorteners, tasks and macros are
        // requested with getId() instead.
        EventBus.post(new GetWorkspacePermissionsEvent(INSTANCE.getSelectedWorkspace().getGroupId()));

        // Nulls the engagement types, classification types and Engage labels, then posts the
        // lookup requests. The requests themselves carry no workspace id.
        refreshWorkflowLookup();
        refreshSocialProperties();

        refreshTopics();
        // Galleries, tasks and macros are dropped from memory. Macros and tasks are re-requested
        // right below. Galleries are requested only when getAnalyzeGalleries finds nothing in
        // memory or storage.
        mAnalyzeGalleries = null;
        mPublishTasks = null;
        mEngageMacros = null;

        fetchEngageMacros();
        refreshPublishTasks();


        // Reads the field directly, not getClientFeatures(). If client features are not in memory
        // yet, labels and link shorteners are not requested here.
        if (mClientFeatures != null && mClientFeatures.isPublishEnabled()) {
            refreshPublishLabels();
            refreshPublishLinkShorteners();
        }

    }

    /**
     * Lazy load from storage with no refresh request. It returns null when nothing was ever
     * selected or after clearSelectedWorkspace.
     */
    public Workspace getSelectedWorkspace() {

        if (mSelectedWorkspace == null) {
            try {
                mSelectedWorkspace = (Workspace) EncryptedStorage.loadObject(WORKSPACE_OBJECT_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }

        return mSelectedWorkspace;
    }

    /**
     * Nulls three cached lookups, then posts three requests. mUsers is re-requested but not
     * nulled, so getUsers keeps returning the old list until handleUsersLookupUpdate replaces it.
     */
    public void refreshWorkflowLookup() {

        mEngagementTypes = null;
        mClassificationTypes = null;
        mEngageLabels = null;

        EventBus.post(new GetWorkflowLookupEvent());
        EventBus.post(new GetSocialStudioUsersEvent());
        EventBus.post(new GetEngageLabelsEvent());
    }

    /**
     * Does nothing when no workspace is in memory. The result arrives in
     * handleSocialPropertiesUpdate.
     */
    public void refreshSocialProperties() {

        if (mSelectedWorkspace != null) {
            EventBus.post(new GetSocialPropertiesEvent(mSelectedWorkspace.getGroupId()));
        }
    }

    /**
     * Returns memory, then storage, then an empty placeholder. The placeholder is not cached, so
     * every call made while nothing is available posts another request. For example, with empty
     * storage the first call returns an empty list and asks for data, and after
     * handleSocialPropertiesUpdate runs, calls return the real object.
     */
    public SocialProperties getSocialProperties() {

        if (mSocialProperties == null) {
            try {
                mSocialProperties = (SocialProperties) EncryptedStorage.loadObject(SOCIAL_PROPERTIES_OBJECT_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }

            if (mSocialProperties == null) {
                refreshSocialProperties();
                return new SocialProperties(new ArrayList<>());
            }
        }

        return mSocialProperties;
    }

    /**
     * Checks only the in-memory field. After a restart it stays false until getSocialProperties
     * loads from storage or a response arrives, even if a stored copy exists.
     */
    public boolean socialPropertiesAreValid() {

        return (mSocialProperties != null);
    }

    /**
     * Only nulls mTopics when a request can actually be sent. Without a workspace the old topics
     * are kept.
     */
    public void refreshTopics() {

        if (mSelectedWorkspace != null) {
            mTopics = null;
            EventBus.post(new GetTopicsEvent(mSelectedWorkspace.getGroupId()));
        }
    }

    /**
     * Same fallback chain as getSocialProperties: memory, then storage, then an uncached empty
     * Topics along with a refresh request.
     */
    public Topics getTopics() {

        if (mTopics == null) {
            try {
                mTopics = (Topics) EncryptedStorage.loadObject(TOPICS_OBJECT_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }

            if (mTopics == null) {
                refreshTopics();
                return new Topics(new ArrayList<>());
            }
        }

        return mTopics;
    }

    /**
     * Like socialPropertiesAreValid, it looks at memory only.
     */
    public boolean topicsAreValid() {

        return (mTopics != null);
    }

    /**
     * Keyed by the workspace's getId(), not its group id. It is a no-op without a selected
     * workspace.
     */
    public void refreshPublishLabels() {

        if (mSelectedWorkspace != null) {
            EventBus.post(new GetPublishPostLabelsEvent(mSelectedWorkspace.getId()));
        }
    }

    /**
     * The response lands in handleLinkShorteners. It is also a no-op without a workspace.
     */
    public void refreshPublishLinkShorteners() {

        if (mSelectedWorkspace != null) {
            EventBus.post(new GetPublishLinkShortenersEvent(mSelectedWorkspace.getId()));
        }
    }

    /**
     * Unlike the topics and social properties getters, this returns null, not an empty list, when
     * nothing is cached or stored, after posting a refresh. Callers must handle null.
     */
    public List<PublishLabel> getPublishLabels() {

        if (mPublishLabels == null) {
            try {
                mPublishLabels = (GetPublishLabelsResponse) EncryptedStorage.loadObject(PUBLISH_LABELS_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }

            if (mPublishLabels == null) {
                refreshPublishLabels();
                return null;
            }
        }

        return mPublishLabels.getResponseLabels();
    }

    public PermissionManager getWorkspacePermissionManager() {
        return mWorkspacePermissionManager;
    }

    /**
     * No refresh is triggered here. It stays null until handleWorkflowLookupUpdate runs or a
     * stored copy exists.
     */
    public EngagementTypes getEngagementTypes() {

        if (mEngagementTypes == null) {
            try {
                mEngagementTypes = (EngagementTypes) EncryptedStorage.loadObject(ENGAGEMENT_TYPES_OBJECT_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }

        return mEngagementTypes;
    }

    /**
     * Filled together with engagement types from the same WorkflowLookup response.
     */
    public ClassificationTypes getClassificationTypes() {

        if (mClassificationTypes == null) {
            try {
                mClassificationTypes = (ClassificationTypes) EncryptedStorage.loadObject(CLASSIFICATION_TYPES_OBJECT_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }

        return mClassificationTypes;
    }

    /**
     * Loaded from storage when empty. New data comes only through the SocialStudioUsers handler.
     */
    public SocialStudioUsers getUsers() {

        if (mUsers == null) {
            try {
                mUsers = (SocialStudioUsers) EncryptedStorage.loadObject(USERS_LOOKUP_OBJECT_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }

        return mUsers;
    }

    /**
     * Filled by the handleUsersLookupUpdate overload that takes EngageLabels.
     */
    public EngageLabels getEngageLabels() {

        if (mEngageLabels == null) {
            try {
                mEngageLabels = (EngageLabels) EncryptedStorage.loadObject(LABELS_LOOKUP_OBJECT_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }

        return mEngageLabels;
    }

    /**
     * Lazy load with no refresh. A new value comes only from handleUserDetails after a
     * GetUserDetailsEvent completes.
     */
    public UserDetails getUserDetails() {
        if (mUserDetails == null) {
            try {
                mUserDetails = (UserDetails) EncryptedStorage.loadObject(USER_DETAILS_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }
        return mUserDetails;
    }

    /**
     * No in-memory copy is kept. The captured argument is written in the background, so a read
     * right after may still see the previous stored value.
     */
    public void setSavedUserDetails(final UserDetails savedUserDetails){
        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try{
                            EncryptedStorage.saveObject(SAVED_USER_DETAILS_STORAGE_NAME, savedUserDetails, Session);
                        } catch (Exception e){
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * Goes to storage on every call and caches nothing. It returns null on failure or when nothing
     * was saved.
     */
    public UserDetails getSavedUserDetails(){
        UserDetails mSavedUserDetails = null;
        try {
            mSavedUserDetails = (UserDetails) EncryptedStorage.loadObject(SAVED_USER_DETAILS_STORAGE_NAME, Session);
        } catch (Exception e) {
            UsageAnalytics.logThrowable(e, true);
        }
        return mSavedUserDetails;
    }

    /**
     * If nothing is in memory or storage, it posts GetUserDetailsEvent and returns an uncached
     * placeholder. The real value arrives via handleUserDetails, then
     * getClientFeaturesAndAttributes, then handleClientFeatures. Every call made before that posts
     * another request.
     */
    public ClientFeatures getClientFeatures() {

        if (mClientFeatures == null) {
            try {
                mClientFeatures = (ClientFeatures) EncryptedStorage.loadObject(CLIENT_FEATURES_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }

            if (mClientFeatures == null) {
                // Try to refresh client features and client attributes objects if they are null
                EventBus.post(new GetUserDetailsEvent());
                return new ClientFeatures(null);
            }
        }

        return mClientFeatures;
    }

     /**
      * Same chain as getClientFeatures. A single GetUserDetailsEvent leads to both client features
      * and client attributes being requested.
      */
     public ClientAttributes getClientAttributes(){
         if(mClientAttributes == null){
             // Try to load persistent object for client attributes
             try {
                 mClientAttributes = (ClientAttributes) EncryptedStorage.loadObject(CLIENT_ATTRIBUTES_STORAGE_NAME, Session);
             }
             catch (Exception e){
                 UsageAnalytics.logThrowable(e, true);
             }

             if(mClientAttributes == null){
                 // Try to refresh client features and client attributes objects if they are null
                 EventBus.post(new GetUserDetailsEvent());
                 return new ClientAttributes(null);
             }
         }
         return mClientAttributes;
    }

    /**
     * Unlike refreshPublishLinkShorteners, this posts directly without a workspace check. When
     * nothing is cached, a workspace must already be selected. The empty object returned is not
     * stored in the field.
     */
    public PublishWorkspaceLinkShorteners getLinkShorteners() {
        if (mLinkShorteners == null) {
            try {
                mLinkShorteners = (PublishWorkspaceLinkShorteners) EncryptedStorage.loadObject(LINK_SHORTENERS_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }

            if (mLinkShorteners == null) {
                EventBus.post(new GetPublishLinkShortenersEvent(mSelectedWorkspace.getId()));
                return new PublishWorkspaceLinkShorteners();
            }
        }

        return mLinkShorteners;
    }

    /**
     * The runnable reads the field when it runs, not the argument. If this is called twice in a
     * row, the saved value is whatever the field holds at that moment.
     */
    public void setQuickSearchFilterId(final String topicFilterIdForQuickSearch) {

        mTopicFilterIdForQuickSearch = topicFilterIdForQuickSearch;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(QS_FILTER_ID_STORAGE_NAME, mTopicFilterIdForQuickSearch, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * The "-1" sentinel, not null, marks "not loaded". Once a stored value or a set value replaces
     * it, storage is not read again.
     */
    public String getQuickSearchFilterId() {
        if (mTopicFilterIdForQuickSearch.equals(INITIAL_TOPIC_FILTER_ID)) {
            try {
                mTopicFilterIdForQuickSearch = (String) EncryptedStorage.loadObject(QS_FILTER_ID_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }

        return mTopicFilterIdForQuickSearch;
    }

    /**
     * Same pattern as the filter id. The field is set at once and saved later from its value at
     * run time.
     */
    public void setQuickSearchQuery(final String quickSearchQuery) {

        mQuickSearchQuery = quickSearchQuery;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(QS_QUERY_STORAGE_NAME, mQuickSearchQuery, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * Null marks "not loaded". A query cleared to null makes the next call read storage again.
     */
    public String getQuickSearchQuery() {
        if (mQuickSearchQuery == null) {
            try {
                mQuickSearchQuery = (String) EncryptedStorage.loadObject(QS_QUERY_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }

        return mQuickSearchQuery;
    }

    /**
     * The stored object is cast to a raw ArrayList. The element type is not checked here.
     */
    public List<String> getRecentSearches() {
        if (mRecentSearches == null) {
            try {
                mRecentSearches = (ArrayList) EncryptedStorage.loadObject(QS_RECENT_SEARCHES_STORAGE_NAME, Session);

            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);

            }
        }
        return mRecentSearches;
    }

    /**
     * Keeps at most five queries, newest first, with no duplicates. For example, [a,b,c,d,e] plus
     * f drops e and gives [f,a,b,c,d], while [a,b,c] plus c gives [c,a,b]. It does not load the
     * stored list first when the field is null.
     */
    public void addRecentSearch(String searchQuery) {

        if (mRecentSearches == null) {
            mRecentSearches = new ArrayList<>();
        }

        // A query already present is moved to the front, so the size check only applies to new
        // queries.
        if (mRecentSearches.contains(searchQuery)) {
            mRecentSearches.remove(mRecentSearches.indexOf(searchQuery));

        } else if (mRecentSearches.size() > 4) {
            mRecentSearches.remove(mRecentSearches.size() - 1);
        }

        mRecentSearches.add(0, searchQuery);

        saveRecentSearchesToStorage();
    }

    /**
     * Saves an empty list rather than deleting the stored object. getRecentSearches then returns
     * empty instead of null.
     */
    public void clearRecentSearches(){
        mRecentSearches = new ArrayList<>();

        saveRecentSearchesToStorage();
    }

    /**
     * Shared by addRecentSearch and clearRecentSearches. The runnable saves the field's current
     * list, which may have changed again by the time it runs.
     */
    private void saveRecentSearchesToStorage(){

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(QS_RECENT_SEARCHES_STORAGE_NAME, mRecentSearches, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * Lazy load only. clearSelectedAnalyzeDashboardAndGallery and clearSelectedWorkspace both
     * reset it.
     */
    public AnalyzeGallery getSelectedGallery() {

        if (mSelectedGallery == null) {
            try {
                mSelectedGallery = (AnalyzeGallery) EncryptedStorage.loadObject(ANALYZE_SELECTED_GALLERY_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }

        return mSelectedGallery;
    }

    /**
     * The field is set before the background save, which writes mSelectedGallery as it is when the
     * task runs.
     */
    public void setSelectedGallery(AnalyzeGallery gallery) {
        this.mSelectedGallery = gallery;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(ANALYZE_SELECTED_GALLERY_STORAGE_NAME, mSelectedGallery, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * Returns null, not an empty object, when nothing is available, and requests the list through
     * refreshAnalyzeGalleries.
     */
    public AnalyzeGalleries getAnalyzeGalleries() {

        if (mAnalyzeGalleries == null) {
            try {
                mAnalyzeGalleries = (AnalyzeGalleries) EncryptedStorage.loadObject(ANALYZE_GALLERIES_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }

            if (mAnalyzeGalleries == null) {
                refreshAnalyzeGalleries();
                return null;
            }
        }

        return mAnalyzeGalleries;
    }


    /**
     * Filled from storage, or by handleSelectedDashboard when an AnalyzeDashboardResponse arrives.
     */
    public AnalyzeDashboardResponse getSelectedAnalyzeDashboard() {
        if (mSelectedAnalyzeDashboard == null) {
            try {
                mSelectedAnalyzeDashboard = (AnalyzeDashboardResponse) EncryptedStorage.loadObject(ANALYZE_SELECTED_DASHBOARD_STORAGE_NAME, Session);
            }
            catch (Exception e){
                UsageAnalytics.logThrowable(e, true);
            }
        }

        return mSelectedAnalyzeDashboard;
    }

    /**
     * Nulls the field even when no workspace is selected. The request itself is only posted with a
     * workspace, keyed by group id.
     */
    public void refreshAnalyzeGalleries() {

        mAnalyzeGalleries = null;

        if (mSelectedWorkspace != null) {
            EventBus.post(new GetAnalyzeGalleriesEvent(mSelectedWorkspace.getGroupId()));
        }
    }

    /**
     * Memory only. Unlike handleAnalyzeGalleries, nothing is written to storage, so the value is
     * lost with the process.
     */
    public void setAnalyzeGalleries(AnalyzeGalleries galleries){
        mAnalyzeGalleries = galleries;
    }

    /**
     * Saved from the field at run time. clear() and clearForNewUserLogin() reset it to null.
     */
    public void setPushDeviceId(Integer pushDeviceId) {

        mPushDeviceId = pushDeviceId;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(PUSH_DEVICE_STORAGE_NAME, mPushDeviceId, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * Reads storage while null. After clear() the stored object is deleted as well.
     */
    public Integer getPushDeviceId() {
        if(mPushDeviceId == null) {
            try {
                mPushDeviceId = (Integer) EncryptedStorage.loadObject(PUSH_DEVICE_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }

        return mPushDeviceId;
    }

    /**
     * 0 triggers a storage read. The stored Object is unboxed to long. If the load yields null,
     * the unboxing throws, the exception is caught and logged, and 0 is returned.
     */
    public long getSocialStudioCookieTimeout(){
        if(mCookieTimeout == 0) {
            try {
                mCookieTimeout = (long) EncryptedStorage.loadObject(SOCIAL_STUDIO_COOKIE_TIMEOUT_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }
        return mCookieTimeout;
    }

    /**
     * No workspace check here, unlike refreshTopics. A workspace must be in memory or this throws.
     * The response arrives in handlePublishTaskList.
     */
    public void refreshPublishTasks(){
        EventBus.post(new GetPublishTasksEvent(mSelectedWorkspace.getId()));
    }

    /**
     * Lazy load only. setPublishTasks is the only place the field is replaced with new data.
     */
    public PublishTaskListResponse getPublishTasks(){
        if(mPublishTasks == null) {
            try {
                mPublishTasks = (PublishTaskListResponse) EncryptedStorage.loadObject(PUBLISH_TASK_LIST, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }
        return mPublishTasks;
    }

    /**
     * Used by handlePublishTaskList. The field is updated before UpdatedPublishTasksEvent is
     * posted, so receivers calling getPublishTasks see the new list even before it is saved.
     */
    public void setPublishTasks(PublishTaskListResponse tasks){
        this.mPublishTasks = tasks;

        // Note: Sends update event to receivers
        EventBus.post(new UpdatedPublishTasksEvent());

        // Update in file system storage
        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(PUBLISH_TASK_LIST, mPublishTasks, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * Requires a selected workspace. Results arrive in handlePublishDrafts.
     */
    public void refreshPublishDrafts(){
        EventBus.post(new GetPublishDraftsEvent(mSelectedWorkspace.getId()));
    }

    /**
     * Lazy load only. It stays null until a stored copy exists or handlePublishDrafts runs.
     */
    public PublishDraftsResponse getPublishDrafts(){
        if(mPublishDrafts == null) {
            try {
                mPublishDrafts = (PublishDraftsResponse) EncryptedStorage.loadObject(PUBLISH_DRAFTS_CONTENT_LIST, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }
        return mPublishDrafts;
    }

    /**
     * Lazy load only. A refresh must be requested through refreshMediaTypeList.
     */
    public SocialCloudMediaTypes getMediaTypeList() {
        if(mMediaTypeList == null) {
            try {
                mMediaTypeList = (SocialCloudMediaTypes) EncryptedStorage.loadObject(MEDIA_TYPE_LIST_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }
        return mMediaTypeList;
    }

    /**
     * Saves whatever mMediaTypeList holds when the task runs. handleMediaTypesList sets the field
     * before calling this.
     */
    public void saveMediaTypeList(){
        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(MEDIA_TYPE_LIST_STORAGE_NAME, mMediaTypeList, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * Only the in-memory copy is nulled. Until the response arrives, getMediaTypeList falls back
     * to the copy still in storage.
     */
    public void refreshMediaTypeList() {
        mMediaTypeList = null;

        EventBus.post(new GetMediaTypesEvent());
    }

    /**
     * The unchecked cast trusts that the stored object is a list of GenericListViewItem.
     */
    public ArrayList<GenericListViewItem> getSelectedMediaTypes() {
        if(mSelectedMediaTypes == null) {
            try {
                mSelectedMediaTypes = (ArrayList<GenericListViewItem>) EncryptedStorage.loadObject(SELECTED_MEDIA_TYPE_LIST_STORAGE_NAME, Session);
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }
        return mSelectedMediaTypes;
    }

    /**
     * Set in memory at once and saved later from the field.
     */
    public void setSelectedMediaTypes(ArrayList<GenericListViewItem> selectedMediaTypes){
        this.mSelectedMediaTypes = selectedMediaTypes;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(SELECTED_MEDIA_TYPE_LIST_STORAGE_NAME, mSelectedMediaTypes, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    // May be null prior to fetching Engage macros for selected workspace
    public GetEngageWorkspaceMacrosResponse getEngageMacrosForSelectedWorkspace() {

        // The Session area is named in full here, which is the same area as the statically
        // imported Session used elsewhere.
        if(mEngageMacros == null) {
            try {
                mEngageMacros = (GetEngageWorkspaceMacrosResponse) EncryptedStorage.loadObject(
                        ENGAGE_MACROS_STORAGE_NAME,
                        EncryptedStorage.StorageArea.Session
                );
            } catch (Exception e) {
                UsageAnalytics.logThrowable(e, true);
            }
        }

        return mEngageMacros;
    }

    /**
     * Requires a selected workspace. setSelectedWorkspace calls it after the field is set.
     */
    public void fetchEngageMacros() {
        EventBus.post(new GetEngageWorkspaceMacrosEvent(mSelectedWorkspace.getId()));
    }

    /**
     * Returns null until the first PublishMacrosResponse arrives. There is no storage fallback.
     */
    public List<PublishMacro> getPublishMacros() {
        return mPublishMacros;
    }

    /**
     * Reads the workspace's public id field directly, while the other publish requests use
     * getId().
     */
    public void refreshPublishMacros() {
        EventBus.post(new GetWorkspacePublishMacros(mSelectedWorkspace.id));
    }

    /**
     * Replaces the in-memory macro list only. Nothing is persisted.
     */
    @Subscribe
    public void handlePublishMacrosUpdate(PublishMacrosResponse publishMacrosResponse) {
        mPublishMacros = publishMacrosResponse.publishMacros;
    }


    /**
     * One WorkflowLookup response fills both engagement and classification types. The two saves
     * sit in separate try blocks, so a failure writing one still lets the other be written.
     */
    @Subscribe
    public void handleWorkflowLookupUpdate(final WorkflowLookup workflowLookup) {

        mEngagementTypes = workflowLookup.getEngagementTypes();
        mClassificationTypes = workflowLookup.getClassificationTypes();

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(ENGAGEMENT_TYPES_OBJECT_STORAGE_NAME, mEngagementTypes, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }

                        try {
                            EncryptedStorage.saveObject(CLASSIFICATION_TYPES_OBJECT_STORAGE_NAME, mClassificationTypes, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * Receives SocialStudioUsers responses. The bus picks the handler by its parameter type, so
     * this method and the next overload, despite sharing a name, get different events.
     */
    @Subscribe
    public void handleUsersLookupUpdate(final SocialStudioUsers socialStudioUsers) {

        mUsers = socialStudioUsers;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(USERS_LOOKUP_OBJECT_STORAGE_NAME, mUsers, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * This overload receives EngageLabels, filling the field that getEngageLabels reads.
     */
    @Subscribe
    public void handleUsersLookupUpdate(final EngageLabels engageLabels) {

        mEngageLabels = engageLabels;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(LABELS_LOOKUP_OBJECT_STORAGE_NAME, mEngageLabels, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * Stores the response, which makes socialPropertiesAreValid true, then writes it in the
     * background.
     */
    @Subscribe
    public void handleSocialPropertiesUpdate(final SocialProperties socialProperties) {

        mSocialProperties = socialProperties;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(SOCIAL_PROPERTIES_OBJECT_STORAGE_NAME, mSocialProperties, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * Same as the social properties handler. After this, topicsAreValid returns true and getTopics
     * stops returning placeholders.
     */
    @Subscribe
    public void handleTopicsUpdate(final Topics topics) {

        mTopics = topics;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(TOPICS_OBJECT_STORAGE_NAME, mTopics, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * After this, getPublishLabels returns this response's label list instead of null.
     */
    @Subscribe
    public void handlePublishLabelsUpdate(final GetPublishLabelsResponse labels) {

        mPublishLabels = labels;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(PUBLISH_LABELS_STORAGE_NAME, mPublishLabels, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    @Subscribe
    public void handleWorkspacePermissionsUpdateError(ErrorEvent errorEvent){

        errorEvent.getErrorRequestType();
    }

    /**
     * Responses with no user details are ignored, leaving the previous mUserDetails in place.
     */
    @Subscribe
    public void handleUserDetails(UserDetailsResponse userDetailsResponse){
        if(userDetailsResponse.getUserDetails() != null){
            mUserDetails = userDetailsResponse.getUserDetails();
            // Fetch client features and attributes, then persist user details
            getClientFeaturesAndAttributes();
        }
    }

    /**
     * Requires mUserDetails to be non-null. It requests client features and attributes by the
     * user's client id when a user is present. The user details are saved either way.
     */
    public void getClientFeaturesAndAttributes(){

        if(mUserDetails.getUser() != null){
            EventBus.post(new GetClientFeaturesEvent(mUserDetails.getUser().getClientId()));
            EventBus.post(new GetClientAttributesEvent(mUserDetails.getUser().getClientId()));
        }

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(USER_DETAILS_STORAGE_NAME, mUserDetails, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                });
    }

    /**
     * Ends the chain started by a GetUserDetailsEvent. Once set, getClientFeatures stops posting
     * requests.
     */
    @Subscribe
    public void handleClientFeatures(final ClientFeatures clientFeatures) {
        mClientFeatures = clientFeatures;
        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(CLIENT_FEATURES_STORAGE_NAME, mClientFeatures, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                });
    }

    /**
     * The attributes counterpart of handleClientFeatures, with the same store-then-save order.
     */
    @Subscribe
    public void handleClientAttributes(final ClientAttributes clientAttributes) {
        mClientAttributes = clientAttributes;
        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(CLIENT_ATTRIBUTES_STORAGE_NAME, mClientAttributes, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                });
    }

    /**
     * After this, getLinkShorteners returns the real object instead of posting requests.
     */
    @Subscribe
    public void handleLinkShorteners(final PublishWorkspaceLinkShorteners linkShorteners) {

        mLinkShorteners = linkShorteners;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(LINK_SHORTENERS_STORAGE_NAME, mLinkShorteners, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * Unlike setAnalyzeGalleries, this also writes the galleries to storage.
     */
    @Subscribe
    public void handleAnalyzeGalleries(final AnalyzeGalleries analyzeGalleries) {

        mAnalyzeGalleries = analyzeGalleries;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(ANALYZE_GALLERIES_STORAGE_NAME, mAnalyzeGalleries, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * The dashboard arriving over the bus becomes the selected one and is saved.
     */
    @Subscribe
    public void handleSelectedDashboard(final AnalyzeDashboardResponse dashboardResponse) {

        mSelectedAnalyzeDashboard = dashboardResponse;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(ANALYZE_SELECTED_DASHBOARD_STORAGE_NAME, mSelectedAnalyzeDashboard, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * Keeps the value of getExpiryTime().getTime() as a long. A nonzero result stops
     * getSocialStudioCookieTimeout from reading storage.
     */
    @Subscribe
    public void handleCookieTimeout(SocialStudioCookieResponse response){

        mCookieTimeout = response.getExpiryTime().getTime();
        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(SOCIAL_STUDIO_COOKIE_TIMEOUT_STORAGE_NAME, mCookieTimeout, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    /**
     * Delegates to setPublishTasks, so each task list response also posts
     * UpdatedPublishTasksEvent.
     */
    @Subscribe
    public void handlePublishTaskList(PublishTaskListResponse publishTasksResponse){
        setPublishTasks(publishTasksResponse);
    }

    /**
     * The field is set before saveMediaTypeList queues its write, which reads the field.
     */
    @Subscribe
    public void handleMediaTypesList(SocialCloudMediaTypes mediaTypesResponse) {
        mMediaTypeList = mediaTypesResponse;
        saveMediaTypeList();
    }

    @Subscribe
    public void handlePublishDrafts(final PublishDraftsResponse publishDrafts) {

        mPublishDrafts = publishDrafts;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(PUBLISH_DRAFTS_CONTENT_LIST, mPublishDrafts, Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );

        // Runs right after the save is queued, not after it finishes, on every drafts response.
        SocialStudioApplication.getApplication().decrementIdlingResource();
    }

    /**
     * Replaces the Engage macros for the selected workspace and saves them under
     * ENGAGE_MACROS_STORAGE_NAME.
     */
    @Subscribe
    public void handleMacrosUpdate(final GetEngageWorkspaceMacrosResponse macrosResponse) {

        mEngageMacros = macrosResponse;

        AsyncTask.execute(
                new Runnable() {
                    public void run() {
                        try {
                            EncryptedStorage.saveObject(ENGAGE_MACROS_STORAGE_NAME, mEngageMacros, EncryptedStorage.StorageArea.Session);
                        } catch (Exception e) {
                            UsageAnalytics.logThrowable(e, true);
                        }
                    }
                }
        );
    }

    // Public enums
    public enum ApplicationSection {
        /**
         * setMostRecentSection stores one of these constants as the whole enum value under
         * MOST_RECENT_SECTION_STORAGE_NAME.
         */
        PUBLISH, PUBLISH_TASKS, SHARED_CONTENT, PUBLISH_DRAFTS, ENGAGE, QUICK_SEARCH, ANALYZE, NOTIFICATIONS
    }
}
