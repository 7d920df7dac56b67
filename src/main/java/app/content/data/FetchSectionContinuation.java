/*
 * Keeps the state of a suspended getChannelCarousel call. Between steps it holds the scope, page
 * type, source, items, key and refresh flag.
 */
package app.content.data;

import com.telsano.sydaro.data.model.ContentSource;

import java.util.List;

import app.model.CoroutineScope;
import app.model.PageType;

public final class FetchSectionContinuation extends K4.c {
   public CoroutineScope request;
   public final ContentRepository repository;
   public PageType session;
   public ContentSource source;
   public List items;
   public String key;
   public boolean forceRefresh;
   public Object result;
   public int label;

   public FetchSectionContinuation(ContentRepository repo, K4.c continuation) {
      super(continuation);
      this.repository = repo;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit without touching the low bits of label: 3 becomes 0x80000003.
      this.label |= 0x80000000;
      // Re-enters getChannelCarousel with null, false and this object as its arguments.
      return this.repository.getChannelCarousel(null, false, this);
   }
}
