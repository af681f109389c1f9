package app.editpdf

/**
 * The signature list changed (EmitSignatureEventAction).
 */
object SignatureListEvent : EditPDFEvent()
