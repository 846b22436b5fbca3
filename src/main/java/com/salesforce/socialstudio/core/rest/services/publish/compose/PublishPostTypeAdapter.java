/*
 * Supplies a GsonBuilder preloaded with the deserializers that publish post JSON needs for five
 * types: authors, metrics, metadata, targeting request metadata and active targeting. Every call
 * returns a new builder. Callers can therefore add further settings before create() without
 * affecting one another, and each post handler builds its Gson from here.
 */
package com.salesforce.socialstudio.core.rest.services.publish.compose;

import com.google.gson.GsonBuilder;
import com.salesforce.socialstudio.core.rest.models.publish.DeserializeTypeAdapter;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostActiveTargeting;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostAuthor;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadata;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetadataJsonHandler;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostMetrics;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetsRequestMeta;
import com.salesforce.socialstudio.core.rest.models.publish.post.PublishPostTargetsRequestMetaAdapter;
import com.salesforce.socialstudio.core.rest.models.publish.sharedcontent.PublishPostMetricsDeserializer;

public class PublishPostTypeAdapter {

    public static GsonBuilder getGsonBuilderWithRequiredTypeAdapters() {

        final GsonBuilder builder = new GsonBuilder();

        // DeserializeTypeAdapter serves both authors and active targeting, with a separate
        // instance registered for each type.
        builder.registerTypeAdapter(PublishPostAuthor.class, new DeserializeTypeAdapter());
        builder.registerTypeAdapter(PublishPostMetrics.class, new PublishPostMetricsDeserializer());
        builder.registerTypeAdapter(PublishPostMetadata.class, new PublishPostMetadataJsonHandler());
        builder.registerTypeAdapter(PublishPostTargetsRequestMeta.class, new PublishPostTargetsRequestMetaAdapter());
        builder.registerTypeAdapter(PublishPostActiveTargeting.class, new DeserializeTypeAdapter());

        // Returned before create() is called, so callers can still adjust it. The handlers in this
        // package call create() straight away.
        return builder;
    }
}
