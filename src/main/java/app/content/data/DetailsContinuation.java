/*
 * Keeps the state of a suspended getSuggestions call and resumes it by passing itself back to the
 * repository. Between steps it holds the items, the attributes source and the content source.
 */
package app.content.data;

import com.telsano.sydaro.data.model.AttributesSource;
import com.telsano.sydaro.data.model.ContentSource;

import java.util.List;

public final class DetailsContinuation extends K4.c {
   public final ContentRepository repository;
   public List items;
   public AttributesSource attributes;
   public ContentSource source;
   public Object result;
   public int label;

   public DetailsContinuation(ContentRepository repo, K4.c continuation) {
      super(continuation);
      this.repository = repo;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks label with its sign bit and keeps the low bits: 1 becomes 0x80000001.
      this.label |= 0x80000000;
      return this.repository.getSuggestions(this);
   }
}
