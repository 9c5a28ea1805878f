/*
 * Binds each class file to a list row with an icon chosen from the name's extension, a readable
 * size, the uploader, and the creation time split into a date field and a time field. Row clicks
 * go to the adapter's shared onClickListener, with the position stored as a tag. typeIcon and
 * formatSize are package-level, so ClassFileOperateActivity shows the same icon and size.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseAdapter;
import site.teltevex.mx.stu.databinding.BagFileListItemBinding;
import site.teltevex.mx.stu.model.net.ClassFileResp;

/**
 * Rows of class files (the same row as the bag's files): type icon, name, size, uploader and time.
 */
public class ClassFileAdapter extends BaseAdapter<ClassFileResp, ClassFileAdapter.Holder> {

    @Override
    protected Holder onCreateViewHolder_item(ViewGroup parent, int viewType) {
        return new Holder(BagFileListItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    protected void onBindViewHolder_item(Holder holder, int position) {
        ClassFileResp data = mDataList.get(position);
        holder.binding.ivLogo.setImageResource(typeIcon(data.getFileName()));
        holder.binding.tvFileName.setText(data.getFileName());
        holder.binding.tvFileSize.setText(formatSize(data.getFileSize()));
        holder.binding.tvUploadUser.setText(data.getCreateName());
        // A null time becomes empty, so the split below needs no null checks.
        String time = data.getCreateTime() == null ? "" : data.getCreateTime();
        // "yyyy-MM-dd HH:mm:ss" is shown as a date and a time.
        int space = time.indexOf(' ');
        // Text before the first space is the date. With no space, the whole value goes here and
        // the time field is left empty.
        holder.binding.tvUploadDate.setText(space < 0 ? time : time.substring(0, space));
        holder.binding.tvUploadTime.setText(space < 0 ? "" : time.substring(space + 1));

        // All rows share one listener, so it reads this tag to learn which position was clicked.
        holder.itemView.setTag(R.id.item_position, position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    /**
     * The icon for a file name's extension: picture, audio/video, or document.
     */
    static int typeIcon(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        // lastIndexOf gives -1 when there is no dot, and the +1 then makes the whole name the
        // extension. For example, "readme" falls to the default icon, while "A.PNG" is lowercased
        // to "png".
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return R.drawable.ic_file_image;
            case "mp4": case "avi": case "mov": case "mkv": case "mp3": case "wav": case "aac":
                return R.drawable.ic_file_media;
            default:
                return R.drawable.ic_file;
        }
    }

    /**
     * e.g. 512 -> "512B", 2048 -> "2.0KB", 3145728 -> "3.0MB".
     */
    static String formatSize(long size) {
        if (size < 1024) return size + "B";
        // Sizes use steps of 1024 with one decimal, so 1536 gives 1.5KB. Locale.ROOT keeps the
        // decimal mark a dot on every device.
        if (size < 1024 * 1024) return String.format(Locale.ROOT, "%.1fKB", size / 1024f);
        return String.format(Locale.ROOT, "%.1fMB", size / 1024f / 1024f);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final BagFileListItemBinding binding;

        Holder(BagFileListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
