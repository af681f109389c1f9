package rentafen

/** The move / save-to folder picker's view model. */
typealias RentaFenListViewModel = app.rentafen.DirectoryListViewModel
