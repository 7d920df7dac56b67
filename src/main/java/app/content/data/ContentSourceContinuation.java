/*
 * Keeps the state of a suspended loadChannelUI call, with its source and key, and resumes it by
 * handing itself back as the last argument.
 */
package app.content.data;

import com.telsano.sydaro.data.model.ContentSource;

public final class ContentSourceContinuation extends K4.c {
   public final ContentRepository repository;
   public ContentSource source;
   public String key;
   public Object result;
   public int label;

   public ContentSourceContinuation(ContentRepository repo, K4.c continuation) {
      super(continuation);
      this.repository = repo;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets only the sign bit and leaves the low bits of label unchanged: 2 becomes 0x80000002.
      this.label |= 0x80000000;
      return this.repository.loadChannelUI(null, null, null, this);
   }
}
