package core.base.app.main.license.model;

/**
 * A granted licence: its owner and plan, and the person it is licensed to. The screens read that
 * person's name, phone and e-mail from it.
 */
public class License {

    private String owner;
    private Plan plan;
    private String fullName;
    private String name;
    private String lastName;
    private String phone;
    private String email;

    public String getOwner() {
        return owner;
    }

    public Plan getPlan() {
        return plan;
    }

    public String getFullName() {
        return fullName;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public static class Plan {

        private int id;

        public int getId() {
            return id;
        }
    }
}
