/*
 * Holds one class record from the class-list reply, with getters only, and can be passed between
 * Android components as a Parcelable.
 */
package site.teltevex.mx.stu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A class the user belongs to. Parcelable so that a screen can hand it to the next one.
 */
public class ClassInfo implements Parcelable {
    private String id;
    private String parentId;
    private String departName;
    private String createName;
    private String classNum;
    private int teacherCount;
    private int studentCount;

    /**
     * Reads in exactly the order writeToParcel writes: five strings, then the teacher and student
     * counts. Changing one side without the other shifts every later field.
     */
    protected ClassInfo(Parcel in) {
        id = in.readString();
        parentId = in.readString();
        departName = in.readString();
        createName = in.readString();
        classNum = in.readString();
        teacherCount = in.readInt();
        studentCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(departName);
        dest.writeString(createName);
        dest.writeString(classNum);
        dest.writeInt(teacherCount);
        dest.writeInt(studentCount);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel. newArray
     * supplies typed arrays when a list of them is read.
     */
    public static final Creator<ClassInfo> CREATOR = new Creator<ClassInfo>() {
        @Override
        public ClassInfo createFromParcel(Parcel in) {
            return new ClassInfo(in);
        }

        @Override
        public ClassInfo[] newArray(int size) {
            return new ClassInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getDepartName() {
        return departName;
    }

    public String getCreateName() {
        return createName;
    }

    public String getClassNum() {
        return classNum;
    }

    public int getTeacherCount() {
        return teacherCount;
    }

    public int getStudentCount() {
        return studentCount;
    }
}
