/*
 * Receives emitted events and branches on whether each is AttributeSerializerParent.Secondary or
 * Primary, with no code in either branch.
 */
package app.faceimg

import kotlinx.coroutines.flow.FlowCollector

object StateEventCollector : FlowCollector<AttributeSerializerParent> {
  override suspend fun emit(`value`: AttributeSerializerParent) {
    when (`value`) {
      AttributeSerializerParent.Secondary -> {
      }
      AttributeSerializerParent.Primary -> {
      }
    }
  }
}
