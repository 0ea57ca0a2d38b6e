// Stand-in for the media library's output item handed to an OutputSink.
package output

class OutputItem
