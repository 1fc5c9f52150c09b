package com.fenrovex.util.dfb;

/**
 * The following error types will be passed to the failure callback @see
 * DFBSurfaceRequestor.notifyFailure, and are also reported by
 * DFBSurface.getResult().
 *
 * @see DFBSurfaceRequestor
 *
 */
public interface DFBSurfaceRequestFailureType
{
   public final static int DFB_OK = 0;
   // general failure
   public final static int DFB_FAILURE = DFB_OK + 1;
   // init failed
   public final static int DFB_INIT_ERROR = DFB_FAILURE + 1;
   // internal bug
   public final static int DFB_BUG_ERROR = DFB_INIT_ERROR + 1;
   // interface/object has been destroyed already
   public final static int DFB_DEAD_ERROR = DFB_BUG_ERROR + 1;
   // called something that isn't support by the DFB
   public final static int DFB_UNSUPPORTED_ERROR = DFB_DEAD_ERROR + 1;
   // called something that isn't implemented
   public final static int DFB_UNIMPLEMENTED_ERROR = DFB_UNSUPPORTED_ERROR + 1;
   // access denied
   public final static int DFB_ACCESS_DENIED_ERROR = DFB_UNIMPLEMENTED_ERROR + 1;
   // invalid arg
   public final static int DFB_INVALID_ARG_ERROR = DFB_ACCESS_DENIED_ERROR + 1;
   // ran out of system memory
   public final static int DFB_NO_SYSTEM_MEMORY_ERROR = DFB_INVALID_ARG_ERROR + 1;
   // ran out of video memory
   public final static int DFB_NO_VIDEO_MEMORY_ERROR = DFB_NO_SYSTEM_MEMORY_ERROR + 1;
   // usually returned if something is
   //  already locked when trying to lock it
   public final static int DFB_LOCKED_ERROR = DFB_NO_VIDEO_MEMORY_ERROR + 1;
   // used primarily by ring buffer code,
   //  but can be used anywhere
   public final static int DFB_BUFFER_EMPTY_ERROR = DFB_LOCKED_ERROR + 1;
   // file(s) not found
   public final static int DFB_FILE_NOT_FOUND_ERROR = DFB_BUFFER_EMPTY_ERROR + 1;
   // I/O failure
   public final static int DFB_IO_ERROR_ERROR = DFB_FILE_NOT_FOUND_ERROR + 1;
   // usually returned when your thread
   //  can't be scheduled
   public final static int DFB_BUSY_ERROR = DFB_IO_ERROR_ERROR + 1;
   // not implemented by the current backend
   public final static int DFB_NO_IMPL_ERROR = DFB_BUSY_ERROR + 1;
   // font couldn't be loaded
   public final static int DFB_MISSING_FONT_ERROR = DFB_NO_IMPL_ERROR + 1;
   // hardware timed out
   public final static int DFB_TIMEOUT_ERROR = DFB_MISSING_FONT_ERROR + 1;
   // an image is missing for a pixelbuffer
   public final static int DFB_MISSING_IMAGE_ERROR = DFB_TIMEOUT_ERROR + 1;
   // returned by every DFB function that
   //  requires a pointer, if the 'this'
   //  (or equivalent) pointer is NULL
   public final static int DFB_THIZ_NULL_ERROR = DFB_MISSING_IMAGE_ERROR + 1;
   // id not found
   public final static int DFB_ID_NOT_FOUND_ERROR = DFB_THIZ_NULL_ERROR + 1;
   // invalid area passed
   public final static int DFB_INVALID_AREA_ERROR = DFB_ID_NOT_FOUND_ERROR + 1;
   // someone tried to destroy/release
   //  a destroyed interface/object
   public final static int DFB_DESTROYED_ERROR = DFB_INVALID_AREA_ERROR + 1;
   // fusion error
   public final static int DFB_FUSION_ERROR = DFB_DESTROYED_ERROR + 1;
   // buffer is too large
   public final static int DFB_BUFFER_TOO_LARGE_ERROR = DFB_FUSION_ERROR + 1;
   // signal has arrived
   public final static int DFB_INTERRUPTED_ERROR = DFB_BUFFER_TOO_LARGE_ERROR + 1;
   // no video context exists
   public final static int DFB_NO_CONTEXT_ERROR = DFB_INTERRUPTED_ERROR + 1;
   // temporarily not available
   public final static int DFB_TEMP_UNAVAILABLE_ERROR = DFB_NO_CONTEXT_ERROR + 1;
   // limit exceeded
   public final static int DFB_LIMIT_EXCEEDED_ERROR = DFB_TEMP_UNAVAILABLE_ERROR + 1;
   // a method is not known to the interface
   public final static int DFB_NO_SUCH_METHOD_ERROR = DFB_LIMIT_EXCEEDED_ERROR + 1;
   // no such instance
   public final static int DFB_NO_SUCH_INSTANCE_ERROR = DFB_NO_SUCH_METHOD_ERROR + 1;
   // item wasn't found in a list
   public final static int DFB_ITEM_NOT_FOUND_ERROR = DFB_NO_SUCH_INSTANCE_ERROR + 1;
   // version doesn't match
   public final static int DFB_VERSION_MISMATCH_ERROR = DFB_ITEM_NOT_FOUND_ERROR + 1;
   // could not allocate shared memory
   public final static int DFB_NO_SHARED_MEMORY_ERROR = DFB_VERSION_MISMATCH_ERROR + 1;
   // buffer is at end of file
   public final static int DFB_EOF_ERROR = DFB_NO_SHARED_MEMORY_ERROR + 1;
   // a task was suspended, to run the next task
   //  it has to be resumed first
   public final static int DFB_SUSPENDED_ERROR = DFB_EOF_ERROR + 1;
   // the operation was incomplete, try it again
   public final static int DFB_INCOMPLETE_ERROR = DFB_SUSPENDED_ERROR + 1;
   // the source is not a JPEG image
   public final static int DFB_NOT_JPEG_IMAGE = DFB_INCOMPLETE_ERROR + 1;
   // the connection to the source failed
   public final static int DFB_CONNECTION_FAILED = DFB_NOT_JPEG_IMAGE + 1;
   // reading the source failed
   public final static int DFB_READ_FAILED = DFB_CONNECTION_FAILED + 1;

}// end DFBSurfaceRequestFailureType
