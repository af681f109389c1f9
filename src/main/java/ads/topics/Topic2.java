/*
 * Immutable value made of three numbers, a taxonomy version, a model version and a topic code;
 * equality, hashing and text are all derived from every field.
 */
package ads.topics;

import unnamed.ComposeHelperKt;

public final class Topic2 {
   public final int topicCode;
   public final long taxonomyVersion;
   public final long modelVersion;

   /**
    * Parameters come in the order taxonomy, model, then code, unlike the field declaration order,
    * so callers must pass the int last.
    */
   public Topic2(long taxonomyVersion, long modelVersion, int topicCode) {
      this.taxonomyVersion = taxonomyVersion;
      this.modelVersion = modelVersion;
      this.topicCode = topicCode;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Topic2)) {
         return false;
      } else {
         Topic2 that = (Topic2)other;
         return this.taxonomyVersion == that.taxonomyVersion && this.modelVersion == that.modelVersion && this.topicCode == that.topicCode;
      }
   }

   @Override
   public int hashCode() {
      long taxonomy = this.taxonomyVersion;
      long model = this.modelVersion;
      // Folds each long to an int by xoring its high and low halves, then combines the parts with
      // the usual 31 multiplier; for versions 1 and 2 and code 3 the result is (1*31+2)*31+3 =
      // 1026.
      return ((int)(taxonomy ^ taxonomy >>> 32) * 31 + (int)(model >>> 32 ^ model)) * 31 + this.topicCode;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("TaxonomyVersion=");
      builder.append(this.taxonomyVersion);
      builder.append(", ModelVersion=");
      builder.append(this.modelVersion);
      builder.append(", TopicCode=");
      String body = ComposeHelperKt.appendIntString(builder, this.topicCode, " }");
      // The helper ends the builder text with the code and " }", and the opening "Topic { " is
      // prefixed here.
      return "Topic { " + body;
   }
}
