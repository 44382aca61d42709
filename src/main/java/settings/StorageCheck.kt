package settings

/** The download count at which the home tab last looked at the free space. */
object StorageCheck {
    var lastStorageCheck = 0
}
